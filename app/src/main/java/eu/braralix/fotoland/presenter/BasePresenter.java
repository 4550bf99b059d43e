/*
 * Holds the view between attachView and detachView and resolves an Android Context from it.
 * getContext returns the view itself when it is an AppCompatActivity, the fragment's context when
 * it is a support Fragment, and null when no view is attached or it is of any other kind.
 */
package eu.braralix.fotoland.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import eu.braralix.fotoland.core.view.BaseView;

public class BasePresenter<T extends BaseView> implements Presenter<T> {
  private T view;

  public void attachView(T view) {
    this.view = view;
  }

  public void detachView() {
    view = null;
  }

  public Context getContext() {
    if (view instanceof AppCompatActivity) {
      return ((AppCompatActivity) view);
    } else if (view instanceof Fragment) {
      return ((Fragment) view).getContext();
    }
    return null;
  }

  public T getView() {
    return this.view;
  }
}
