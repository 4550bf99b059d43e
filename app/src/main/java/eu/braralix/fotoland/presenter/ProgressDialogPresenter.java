/*
 * Adds an indeterminate progress dialog with empty title and message to BasePresenter.
 * hideProgress dismisses the dialog shown last, prints any exception thrown by dismiss, and does
 * nothing if showProgress never ran.
 */
package eu.braralix.fotoland.presenter;

import android.app.ProgressDialog;
import android.content.Context;

import eu.braralix.fotoland.core.view.BaseView;

public class ProgressDialogPresenter<T extends BaseView> extends BasePresenter<T> {

    private ProgressDialog progressDialog;

    protected void showProgress(Context context) {
        progressDialog = ProgressDialog.show(context, "", "", true);
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
