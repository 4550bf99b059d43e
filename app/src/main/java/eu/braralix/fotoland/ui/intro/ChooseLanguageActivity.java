/*
 * The launch screen, which picks the app language and applies it. On a normal start with a stored
 * choice, init goes straight to ActivitySelectProduct and finishes. Otherwise the two buttons save
 * the choice and switch the locale of this activity's and the application's resources. After that
 * the screen returns RESULT_OK to a caller that started it for result, or else goes on to the
 * products. applySavedLanguage is static, so other code can apply the stored locale again.
 */
package eu.braralix.fotoland.ui.intro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.ui.products.ActivitySelectProduct;

/**
 * The launcher: chooses the language (0 = English, 1 = Romanian), saved in "lp" under "language".
 * On the first run it shows the choice; once a language is saved it goes straight on to the
 * products. Started for result (from the account screen) it returns RESULT_OK after a choice.
 */
public class ChooseLanguageActivity extends BaseActivity {

    private static final int ENGLISH = 0;
    private static final int ROMANIAN = 1;

    public static void launchForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChooseLanguageActivity.class), requestCode);
    }

    public static void applySavedLanguage(Context context) {
        // -1 means nothing is stored yet; the current locale is then left as it is.
        int language = context.getSharedPreferences("lp", Context.MODE_PRIVATE).getInt("language", -1);
        if (language == -1) {
            return;
        }
        // Any stored value other than 0 selects Romanian.
        Locale locale = language == ENGLISH ? Locale.ENGLISH : new Locale("ro");
        Locale.setDefault(locale);
        // Both the activity's and the application's resources are updated, so strings loaded
        // through either context follow the choice.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_language;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.choose_language);
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    @Override
    protected void init() {
        super.init();
        // getCallingActivity is non-null only when the screen was started for result, so a caller
        // who comes to change the language always sees the buttons.
        if (getCallingActivity() == null && getSharedPreferences("lp", MODE_PRIVATE).contains("language")) {
            // finish does not stop onCreate, so linkUI, setData and setActions still run on this
            // closing screen.
            ActivitySelectProduct.start(this);
            finish();
        }
    }

    @Override
    protected void setActions() {
        super.setActions();
        findViewById(R.id.btn_english).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(ENGLISH);
            }
        });
        findViewById(R.id.btn_romanian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(ROMANIAN);
            }
        });
    }

    private void choose(int language) {
        SharedPreferences preferences = getSharedPreferences("lp", MODE_PRIVATE);
        // commit writes synchronously, so the value is saved before the locale is applied and the
        // screen closes.
        preferences.edit().putInt("language", language).commit();
        applySavedLanguage(this);
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            ActivitySelectProduct.start(this);
        }
        finish();
    }
}
