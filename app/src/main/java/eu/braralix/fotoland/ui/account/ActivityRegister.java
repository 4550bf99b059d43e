/*
 * The registration screen. It reads name, email and password from the form and posts them as a
 * register request; on a reply with a user id it saves the account and finishes with RESULT_OK. A
 * reply with an error message shows that message in a dialog, while a reply with neither, or a
 * network failure, shows a fixed error text. BaseActivity's progress dialog stays up while the
 * call is pending.
 */
package eu.braralix.fotoland.ui.account;

import android.view.View;
import android.widget.EditText;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a user on the server, saves the account as ActivityLogin does and finishes with
 * RESULT_OK.
 */
public class ActivityRegister extends BaseActivity {
    EditText etName;
    EditText etEmail;
    EditText etPassword;

    private AccountRepository repo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screenTitle_register);
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // The repository is created in init, before setActions wires the button, so it exists
        // whenever the callback saves.
        repo = new AccountRepository(this);
        etName = findViewById(R.id.edtName);
        etEmail = findViewById(R.id.edtEmail);
        etPassword = findViewById(R.id.edtPassword);
    }

    @Override
    protected void setActions() {
        super.setActions();
        findViewById(R.id.btnCreateAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });
    }

    private void registerUser() {
        showLoading();
        // The email comes from the form because LoginResponse carries no email; the account is
        // stored with what the user typed.
        final String email = etEmail.getText().toString().trim();
        // The fields are trimmed but not checked, so empty values are sent as they are.
        RegisterRequest request = new RegisterRequest(etName.getText().toString().trim(), email,
                etPassword.getText().toString().trim());
        // On Android, Retrofit runs this callback on the main thread, so it can show dialogs and
        // finish the activity directly.
        apiManager.getService().register(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissLoading();
                LoginResponse body = response.body();
                // An error message wins even if a user id came with it.
                if (body != null && body.getErrorMessage() != null) {
                    showErrorDialog(getString(R.string.error), body.getErrorMessage());
                } else if (body != null && body.getUserId() != null) {
                    repo.saveAccount(new Account(body.getName(), email, body.getUserId()));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // This also covers a null body, which Retrofit returns for a non-2xx status.
                    showErrorDialog(getString(R.string.error), getString(R.string.err_userid_null));
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissLoading();
                showErrorDialog(getString(R.string.error), getString(R.string.err_register_failed));
            }
        });
    }
}
