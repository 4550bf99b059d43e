/*
 * Connects ActivityLogin to its layout, looking each field up by id in a root view and casting it.
 * Only the forgot-password text gets a click listener here; the other buttons are wired by the
 * activity itself in setActions.
 */
package eu.braralix.fotoland.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  private ActivityLogin target;

  private View forgotPasswordView;

  public ActivityLogin_ViewBinding(ActivityLogin target) {
    // The decor view is the default root, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLogin_ViewBinding(final ActivityLogin target, View source) {
    this.target = target;

    View view;
    // Layout ids differ from field names: edtEmail, btnSignIn and btnCreateAccount fill etEmail,
    // btnLogin and btnRegister.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'tvForgotPassword' and method 'onTxtForgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'tvForgotPassword'", TextView.class);
    // Kept so unbind can remove the listener, which holds a reference to the activity.
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTxtForgotPassword();
      }
    });
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnLogin'", Button.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnCreateAccount, "field 'btnRegister'", Button.class);
    target.txtConnectFacebook = Utils.findRequiredViewAsType(source, R.id.txtConnectFacebook, "field 'txtConnectFacebook'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    // Unbinding twice fails here because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.tvForgotPassword = null;
    target.btnLogin = null;
    target.btnRegister = null;
    target.txtConnectFacebook = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
