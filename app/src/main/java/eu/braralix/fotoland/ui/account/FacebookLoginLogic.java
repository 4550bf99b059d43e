/*
 * Sends a Facebook user's email to the shop server. On a reply with a user id and no error it
 * saves the account and calls onSuccess; every other reply calls onError. The pending call is kept
 * so that cancel can stop it, and a cancelled call reports nothing.
 */
package eu.braralix.fotoland.ui.account;

import android.app.Activity;

import eu.braralix.fotoland.core.api.ApiManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the Facebook user in on the shop server by email and saves the account it answers.
 */
public class FacebookLoginLogic {

    private FLoginLogicCallback callback;
    private AccountRepository repo;
    private Call<LoginResponse> call;

    public FacebookLoginLogic(FLoginLogicCallback callback, Activity activity) {
        this.callback = callback;
        this.repo = new AccountRepository(activity);
    }

    public void login(final String email) {
        // Each login replaces the stored call, so cancel reaches only the latest one.
        call = ApiManager.getInstance().getService().facebookLogin(new FacebookLoginRequest(email));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                // All three checks must pass; for example, a reply with both an id and an error
                // message counts as an error.
                if (body != null && body.getErrorMessage() == null && body.getUserId() != null) {
                    repo.saveAccount(new Account(body.getName(), email, body.getUserId()));
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Cancellation also arrives as a failure; skipping it keeps a closed screen from
                // getting onError.
                if (!call.isCanceled()) {
                    callback.onError();
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public interface FLoginLogicCallback {
        void onSuccess();

        void onError();
    }
}
