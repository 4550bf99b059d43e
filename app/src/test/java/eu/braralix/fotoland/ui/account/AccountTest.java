/*
 * Tests the account flows against ShopServer, which the rule starts and stops around each test,
 * and reads results back through AccountRepository over the application context. Login and
 * register fill the screen's fields and click, then wait for the screen to finish on success or
 * for an alert dialog on failure. The Facebook test only checks that the SDK screen is started,
 * then runs FacebookLoginLogic's server step directly.
 */
package eu.braralix.fotoland.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.facebook.FacebookActivity;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.ui.intro.ChooseLanguageActivity;
import eu.braralix.fotoland.ui.products.ActivitySelectProduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AccountRepository repo = new AccountRepository(context);

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    /**
     * Returns once the login screen is finishing or an AppCompat AlertDialog is the latest dialog,
     * whichever comes first.
     */
    private ActivityLogin login(String password) throws Exception {
        final ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        activity.etEmail.setText("demo@fotoland.test");
        activity.etPassword.setText(password);
        activity.btnLogin.performClick();
        Await.until(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        return activity;
    }

    @Test
    public void loginWithRegisteredUserSavesAccount() throws Exception {
        // The test expects ShopServer to accept this pair and to answer with user id "1".
        ActivityLogin activity = login("demo1234");
        assertEquals("1", repo.loadAccount().getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongPasswordShowsError() throws Exception {
        login("wrong");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A failed login must leave no account saved.
        assertNull(repo.loadAccount());
    }

    @Test
    public void registerSavesNewAccount() throws Exception {
        final ActivityRegister activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        activity.etName.setText("Ana Pop");
        activity.etEmail.setText("ana@fotoland.test");
        activity.etPassword.setText("secret");
        activity.findViewById(R.id.btnCreateAccount).performClick();
        // A successful registration shows as the screen finishing.
        Await.until(activity::isFinishing);
        assertEquals("Ana Pop", repo.loadAccount().getName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void facebookGoesToSdkThenServerLoginSavesAccount() throws Exception {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        activity.txtConnectFacebook.performClick();
        // Only checks that the click starts FacebookActivity for a result; the SDK screen itself
        // is never run.
        assertEquals(FacebookActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        final boolean[] ok = new boolean[1];
        // Calls the server step directly with an email, skipping the SDK, then waits for
        // onSuccess.
        new FacebookLoginLogic(new FacebookLoginLogic.FLoginLogicCallback() {
            public void onSuccess() { ok[0] = true; }
            public void onError() { }
        }, activity).login("fb@fotoland.test");
        Await.until(() -> ok[0]);
        assertEquals("fb@fotoland.test", repo.loadAccount().getEmail());
    }

    @Test
    public void accountScreenFromProductsSignsOutAndIn() throws Exception {
        repo.saveAccount(new Account("Demo User", "demo@fotoland.test", "1"));
        // Saved up front along with the account, because the product screen is built directly
        // rather than through the launcher.
        context.getSharedPreferences("lp", Context.MODE_PRIVATE).edit().putInt("language", 0).commit();
        Activity products = Robolectric.buildActivity(ActivitySelectProduct.class).setup().get();
        products.findViewById(R.id.img_account).performClick();
        // The account screen is built from the intent that the account icon started.
        ActivityAccount account = Robolectric.buildActivity(ActivityAccount.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        assertEquals("Demo User", account.txtName.getText().toString());

        account.btnSignOut.performClick();
        assertNull(repo.loadAccount());
        // Runs queued main-looper work so that the sign-out's follow-up finishes before the same
        // button is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        account.btnSignOut.performClick();
        // With no account saved, the same button now starts a screen for a result with request
        // code 456.
        assertEquals(456, shadowOf(account).getNextStartedActivityForResult().requestCode);
        shadowOf(Looper.getMainLooper()).idle();
        account.btnEng.performClick();
        // btnEng opens the language screen for a result.
        assertEquals(ChooseLanguageActivity.class.getName(),
                shadowOf(account).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
