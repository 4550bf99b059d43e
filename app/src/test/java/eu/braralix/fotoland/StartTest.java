/*
 * Checks the first launch: the launcher screen's Romanian button must save the choice, switch the
 * app locale and open the product screen.
 */
package eu.braralix.fotoland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.braralix.fotoland.ui.products.ActivitySelectProduct;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLanguageChoiceThenSavesAndAppliesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();

        activity.findViewById(R.id.btn_romanian).performClick();

        // Read from prefs "lp" under "language". The -1 default makes a missing entry fail, and
        // the Romanian choice is expected to be stored as 1.
        assertEquals(1, context.getSharedPreferences("lp", Context.MODE_PRIVATE).getInt("language", -1));
        // The app's own resources must now report Romanian as their first locale.
        assertEquals("ro", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // getNextStartedActivity returns the intent that the click started.
        assertEquals(ActivitySelectProduct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
