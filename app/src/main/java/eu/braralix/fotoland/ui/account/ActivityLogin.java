/*
 * Runs the sign-in screen by two routes. Email and password go to the API; a reply carrying a
 * userId is saved through AccountRepository, and the screen finishes with RESULT_OK. Facebook
 * login goes through the SDK callback registered in init, fetches the email from the Graph API and
 * hands it to FacebookLoginLogic, whose success also finishes with RESULT_OK. A registration in
 * ActivityRegister that returns RESULT_OK ends the flow the same way, while back press reports
 * RESULT_CANCELED.
 */
package eu.braralix.fotoland.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.Profile;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.core.api.ApiManager;
import eu.braralix.fotoland.common.web.WebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;

import org.json.JSONException;

public class ActivityLogin extends BaseActivity {
    EditText etEmail;
    EditText etPassword;

    TextView tvForgotPassword;


    Button btnLogin;

    Button btnRegister;

    TextView txtConnectFacebook;
    /**
     * Receives activity results from the Facebook SDK; onActivityResult must forward every result
     * to it.
     */
    private CallbackManager mFacebookCallbackManager;
    private FacebookLoginLogic fLoginLogic;

    public static int REQ_LOGIN = 5933;
    public static int REQ_REGISTER = 5594;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        context.startActivity(intent);
    }

    /**
     * Callers that need to know whether sign-in succeeded use this; launch gives no result back.
     */
    public static void launchForResult(Activity context, int reqCode) {
        Intent intent = new Intent(context, ActivityLogin.class);
        context.startActivityForResult(intent, reqCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screenTitle_login);
    }

    private AccountRepository repo;

    @Override
    protected void init() {
        super.init();

        repo = new AccountRepository(this);

        mFacebookCallbackManager = CallbackManager.Factory.create();
        // fLoginLogic is assigned only after this registration, which works because the callback
        // runs later, after a login round trip.
        LoginManager.getInstance().registerCallback(mFacebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A login can succeed before the profile is loaded; in that case the login is
                // started again instead of querying the Graph API.
                if (Profile.getCurrentProfile() != null) {
                    GraphRequest request = GraphRequest.newGraphPathRequest(loginResult.getAccessToken(),
                            "me?fields=id,name,email",
                            new GraphRequest.Callback() {
                                @Override
                                public void onCompleted(GraphResponse response) {
                                    String userEmail = null;
                                    try {
                                        // If the reply has no email, the exception is printed and
                                        // null is passed on to the login logic.
                                        userEmail = response.getJSONObject().getString("email");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    dismissLoading();

                                    fLoginLogic.login(userEmail);
                                }
                            });
                    request.executeAsync();
                } else {
                    // The click handler sets the counter to 3, and each retry decrements it first:
                    // 3, 2, 1 and 0 each allow one more attempt, so up to four retries run before
                    // the error dialog, once the counter reaches -1.
                    if (loginRetryCount >= 0) {
                        loginRetryCount--;
                        callFacebookLogin();
                    } else {
                        showErrorDialog(getString(R.string.error),
                                getString(R.string.message_facebookLoginFailed));
                    }
                }
            }

            @Override
            public void onCancel() {
                dismissLoading();
            }

            @Override
            public void onError(FacebookException error) {
                dismissLoading();
                showErrorDialog(getString(R.string.error),
                        error.getMessage());
            }
        });

        // Outcome of signing in with the Facebook email; success closes this screen with
        // RESULT_OK.
        fLoginLogic = new FacebookLoginLogic(new FacebookLoginLogic.FLoginLogicCallback() {
            @Override
            public void onSuccess() {
                Log.i("FacebookLogin", "login success");
                dismissLoading();
                finalizeFlow();
            }

            @Override
            public void onError() {
                dismissLoading();
                showErrorDialog(getString(R.string.error),
                        getString(R.string.err_login_failed));
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration counts as a sign-in, so this screen closes too.
        if (requestCode == REQ_REGISTER && resultCode == RESULT_OK) {
            // registration succeeded, finish the login flow

            finalizeFlow();
        }
        // Every result, including the one for REQ_REGISTER, is still passed to the Facebook
        // manager so its login callback fires.
        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void finalizeFlow() {
        setResult(RESULT_OK);
        // go back
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the base call finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending work is cancelled through whichever helpers exist, after the base teardown.
        if (apiManager != null) {
            apiManager.cancelAll();
        }
        if (fLoginLogic != null) {
            fLoginLogic.cancel();
        }
    }

    /**
     * Opens the recovery page with the slide-up animation and a close icon in the toolbar.
     */
    public void onTxtForgotPassword() {
        // open the password recovery page
        WebViewActivity.startWithOptions(this,
                getResources().getString(R.string.recover_password_link),
                getString(R.string.title_forgot_password), true, true);
    }


    private int loginRetryCount = 0;

    @Override
    protected void setActions() {
        super.setActions();

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's done action submits the form; other actions return false so the
                // editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginUser();
                    return true;
                }
                return false;
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // launch register activity for result
                startActivityForResult(new Intent(ActivityLogin.this, ActivityRegister.class),
                        REQ_REGISTER);
            }
        });

        // Each new Facebook attempt resets the retry budget before the first login call.
        txtConnectFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call facebook login
                loginRetryCount = 3;
                callFacebookLogin();
            }
        });
    }

    /**
     * Requests the profile, photos and email permissions; the result arrives through the callback
     * registered in init.
     */
    private void callFacebookLogin() {
        LoginManager.getInstance()
                .logInWithReadPermissions(ActivityLogin.this, Arrays.asList("public_profile", "user_photos",
                        "email"));
    }

    private void loginUser() {
        // call login user method
        showLoading();

        // Both fields are trimmed and sent as they are; no empty check runs here, so the server's
        // reply decides.
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        LoginRequest loginRequest = new LoginRequest(email, password);
        ApiManager.getInstance().getService().login(loginRequest)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        dismissLoading();
                        // A server error message wins over everything else; a non-null body with a
                        // userId is success; any other reply, including an empty body, shows the
                        // missing-userId error.
                        if (response.body() != null && response.body().getErrorMessage() != null) {
                            showErrorDialog(getString(R.string.error), response.body().getErrorMessage());
                        } else if (response.body() != null && response.body().getUserId() != null) {
                            // The stored email is the one typed here, not one from the reply.
                            Account account = new Account(response.body().getName(), email, response.body().getUserId());
                            repo.saveAccount(account);
                            Log.i("OkHttp", "account:" + account);
                            finalizeFlow();
                        } else {
                            showErrorDialog(getString(R.string.error), getString(R.string.err_userid_null));
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Reached when the call itself fails, for example with no connection,
                        // rather than when the server rejects the login.
                        dismissLoading();
                        showErrorDialog(getString(R.string.error), getString(R.string.err_login_failed));
                    }
                });
    }

    @Override
    protected void setData() {
        super.setData();
    }
}
