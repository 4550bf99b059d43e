/*
 * Walks the launcher chain under Robolectric. Each screen is built, set up and made visible, and
 * the intent it starts becomes the next screen, for at most five screens. The main looper is then
 * idled for a while. The last screen's window is measured, laid out and drawn at 720×1280, and its
 * view tree is written out as indented text.
 */
package eu.braralix.fotoland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's name patterns leave it out): the README's start command runs it. It starts
 * the app from its launcher intent, follows the screens that the start opens, and writes what the
 * last one shows to target/screen.png and target/screen.txt. With -Dapp.language=en|ro it taps that
 * language on the language screen, as a user would, and goes on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Empty by default, which skips the language tap.
        String language = System.getProperty("app.language", "");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Stops after five screens, or as soon as a screen starts no further activity, since
        // getNextStartedActivity then returns null.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            // Only the first screen gets the tap. "ro" picks Romanian, and any other value, "de"
            // for example, picks English.
            if (i == 0 && !language.isEmpty()) {
                activity.findViewById(language.equals("ro") ? R.id.btn_romanian : R.id.btn_english).performClick();
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // 60 passes of 50 ms, about three seconds, each running whatever is queued on the main
        // looper.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes both files. The target directory must already exist, or
        // FileOutputStream throws.
        try (FileOutputStream png = new FileOutputStream("target/screen.png");
             PrintWriter text = new PrintWriter("target/screen.txt")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            text.println(activity.getClass().getName());
            dump(root, "", text);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // GONE and INVISIBLE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with no id (View.NO_ID is -1) or with an id below this bound get no name, so the
        // resource lookup is only asked for ids at or above it.
        String id = view.getId() >= 0x01000000 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
