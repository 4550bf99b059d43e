/*
 * Shows the account screen: the signed-in name with a sign-out or sign-in button, and the chosen
 * language with its flag. Both parts are read from preferences in setData and refreshed in
 * onActivityResult when the language picker (request 256) or the login screen (request 456)
 * returns RESULT_OK.
 */
package eu.braralix.fotoland.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.common.filter.OfferFilter;
import eu.braralix.fotoland.ui.intro.ChooseLanguageActivity;
import eu.braralix.fotoland.ui.shoping.prices.Price;

public class ActivityAccount extends BaseActivity {


    /**
     * These views and the click handlers below are wired by ActivityAccount_ViewBinding.
     */
    ImageButton btnEng;
    TextView txtEng;
    ImageView imgEng;
    ImageView imgAvatar;
    TextView txtName;
    Button btnSignOut;

    private SharedPreferences preferences;
    private AccountRepository accountRepository;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivityAccount.class));
    }

    @Override
    protected void init() {
        super.init();
        accountRepository = new AccountRepository(this);
        // Holds the language index read by setLanguageInfo.
        preferences = getSharedPreferences("lp", Context.MODE_PRIVATE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.my_account);
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    private void setAccountInfo() {
        Account account = accountRepository.loadAccount();
        Log.i("Account", "account:" + account);
        // An account with a userId counts as signed in, and the button then reads sign out;
        // otherwise the name is hidden and the button reads sign in.
        if (account != null && account.getUserId() != null) {
            String name = account.getNonNullName();
            // A one-character name is shown as a dash instead.
            if (name.length() == 1) {
                name = "-";
            }
            txtName.setText(name);
            btnSignOut.setText(R.string.sign_out);

            txtName.setVisibility(View.VISIBLE);
        } else {
            txtName.setVisibility(View.GONE);
            btnSignOut.setText(R.string.sign_in);
        }
    }

    private void setLanguageInfo() {
        int languageId = preferences.getInt("language", -1);

        // -1 is the default when no language was ever stored, and the screen refuses to show in
        // that case.
        if (languageId == -1) {
            throw new IllegalStateException("lo language selected");
        }

        // Index 0 is English; every other value shows Romanian.
        if (languageId == 0) {
            txtEng.setText(R.string.english);
            imgEng.setImageResource(R.drawable.united_states);
        } else {
            txtEng.setText(R.string.romain);
            imgEng.setImageResource(R.drawable.romania);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == RESULT_OK) {
            setLanguageInfo();
        }
        if (requestCode == 456 && resultCode == RESULT_OK) {
            setAccountInfo();
        }
    }

    void onBtnLanguageClicked() {
        // open activity for choosing language
        ChooseLanguageActivity.launchForResult(ActivityAccount.this, 256);
    }

    void onSignOutClicked() {
        Account account = accountRepository.loadAccount();
        // Signing out clears the stored account, resets the count on the shared default offer
        // filter to 0 and stores it as the current offer, refreshes the view and logs out of
        // Facebook; when nobody is signed in, the login screen opens instead.
        if (account != null && account.getUserId() != null) {
            accountRepository.saveAccount(null);
            OfferFilter emptyOfferFilter = OfferFilter.DEFAULT_FILTER;
            emptyOfferFilter.setCount(0);
            Price.setOffer(this, emptyOfferFilter);
            setAccountInfo();
            LoginManager.getInstance().logOut();
        } else {
            ActivityLogin.launchForResult(this, 456);
        }
    }

    @Override
    protected void setData() {
        super.setData();
        setAccountInfo();
        setLanguageInfo();
    }
}
