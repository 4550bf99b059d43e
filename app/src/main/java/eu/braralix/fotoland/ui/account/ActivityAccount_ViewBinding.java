/*
 * Connects ActivityAccount to its layout. Each view field is looked up in a root view and cast to
 * its declared type, and the language and sign-out buttons get click listeners that call the
 * activity's handlers. unbind reverses all of it.
 */
package eu.braralix.fotoland.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivityAccount_ViewBinding implements Unbinder {
  private ActivityAccount target;

  private View btnEngView;

  private View btnSignOutView;

  public ActivityAccount_ViewBinding(ActivityAccount target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAccount_ViewBinding(final ActivityAccount target, View source) {
    this.target = target;

    View view;
    // The button view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btnEng, "field 'btnEng' and method 'onBtnLanguageClicked'");
    target.btnEng = Utils.castView(view, R.id.btnEng, "field 'btnEng'", ImageButton.class);
    btnEngView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnLanguageClicked();
      }
    });
    target.txtEng = Utils.findRequiredViewAsType(source, R.id.txtEng, "field 'txtEng'", TextView.class);
    target.imgEng = Utils.findRequiredViewAsType(source, R.id.imgEng, "field 'imgEng'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSignOut, "field 'btnSignOut' and method 'onSignOutClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btnSignOut, "field 'btnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSignOutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityAccount target = this.target;
    // Clearing the target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEng = null;
    target.txtEng = null;
    target.imgEng = null;
    target.imgAvatar = null;
    target.txtName = null;
    target.btnSignOut = null;

    // Listeners are removed because they capture the activity and would keep calling it.
    btnEngView.setOnClickListener(null);
    btnEngView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
  }
}
