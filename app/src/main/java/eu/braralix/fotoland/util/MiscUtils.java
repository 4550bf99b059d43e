package eu.braralix.fotoland.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

import java.io.Closeable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MiscUtils {
    /**
     * Scales by densityDpi over the 160 dpi baseline, unrounded; e.g. 10 dp at 480 dpi gives 30.0
     * px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return An int value to represent px equivalent to dp depending on device density
     */
    public static int dpToPxDefault(float dp) {
        // Uses system resources rather than a context, and rounds to the nearest pixel.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static int gcd(int a, int b) {
        int min = a > b ? b : a;
        int biggestDiv = 1;
        for (int i = 1; i <= min; i++) {
            if (a % i == 0 && b % i == 0) biggestDiv = i;
        }
        return biggestDiv;
    }





    /**
     * This method computes the width of the screen according to the context provided
     *
     * @param context The method checks the width of the device screen given the context
     * @return The width of the device screen stored as Integer
     */
    public static int getScreenWidth (final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * This method extracts the width and height of a photo
     *
     * @param photo The photo for which we want to get its width and height
     * @return The input photo populated that has its fields width and height filled up
     */
    public static Photo loadPhotoSize(Photo photo) {
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        // Only the header is read, so no pixel memory is allocated and decodeFile returns no
        // bitmap.
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPhotoPath(), bmpFactoryOptions);

        // Stored even when decoding fails, so callers get whatever BitmapFactory reported.
        photo.setPhotoWidth(bmpFactoryOptions.outWidth);
        photo.setPhotoHeight(bmpFactoryOptions.outHeight);

        return photo;
    }

    public static String capitalize(String str) {
        // Needs at least one character; charAt(0) throws on an empty string.
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    public static String buildFacebookPictureUrl(String userId, String accessToken) {
        // The pattern must contain no apostrophes, since MessageFormat treats them as quoting.
        return MessageFormat.format("https://graph.facebook.com/v2.7/{0}/picture?redirect=true&access_token={1}", userId, accessToken);
    }

    /**
     * Keeps only the elements for which the predicate returns false, in source order; the source
     * list is left unchanged.
     */
    public static <T> List<T> filter(List<T> source, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        for (T element: source) {
            if (!predicate.test(element)) {
                result.add(element);
            }
        }

        return result;
    }

    public interface Predicate<T> {
        boolean test(T item);
    }

    /**
     * Null is a no-op, and any Throwable from close, Errors included, is swallowed.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        }
        catch (Throwable t) {
            // ignored on purpose
        }
    }

    /**
     * Largest box with the destArray[0]:destArray[1] aspect that fits inside the source. E.g.
     * source 4000x3000 with ratio {1,1}: height 4000 exceeds 3000, so the result is 3000x3000.
     */
    public static float[] fitSize(float sourceWidth, float sourceHeight, int[] destArray) {
        float ratioWidth = destArray[0];
        float ratioHeight = destArray[1];

        float destWidth = sourceWidth;
        float destHeight = destWidth * ratioHeight/ratioWidth;
        if (destHeight > sourceHeight) {
            destHeight = sourceHeight;
            destWidth = destHeight * ratioWidth / ratioHeight;
        }
        return new float[]{destWidth, destHeight};
    }

    public static int[] toReducedRatio(float width, float height) {
        // The casts truncate, so 10.9 becomes 10 before reducing.
        return reduceRatio((int) width, (int) height);
    }

    public static int[] toOrientedRatio(float width, float height, Orientation orientation) {
        return reduceRatioOriented((int) width, (int) height, orientation);
    }

    public static int[] reduceRatioOriented(int width, int height, Orientation orientation) {
        int gcd = gcd(width, height);
        width /= gcd;
        height /= gcd;
        // LANDSCAPE puts the longer side first, PORTRAIT the shorter; any other orientation keeps
        // the given order. E.g. 1500x1000 reduces to 3:2 and becomes {2,3} for PORTRAIT.
        if (orientation == Orientation.LANDSCAPE) {
            return new int[]{Math.max(width, height), Math.min(width, height)};
        }
        else if (orientation == Orientation.PORTRAIT) {
            return new int[]{Math.min(width, height), Math.max(width, height)};
        }
        return new int[]{width, height};
    }

    static private double calcDiagonalRatio(float width1, float height1, float width2, float height2) {
        double diag1 = Math.sqrt(Math.pow(width1, 2) + Math.pow(height1, 2));
        double diag2 = Math.sqrt(Math.pow(width2, 2) + Math.pow(height2, 2));
        // The second diagonal is converted at 2.54 per inch; e.g. 3000x2000 against 15x10 gives
        // about 3605.6 / 7.10, roughly 508.
        return diag1/(diag2/2.54f);
    }

    public static int getSelectionCount(Context context) {
        CartStorage cartStorage = CartStorage.getInstance(context);
        // Counts only what getCompleteCartProducts returns.
        return cartStorage.getCompleteCartProducts().size();
    }

    public static double getDiagonalRatio(float width1, float height1, float width2, float height2){
        return calcDiagonalRatio(width1, height1, width2, height2);
    }


    public static boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkConnected(Context context){
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no active network.
        return networkInfo != null && networkInfo.isConnected();

    }


    public static int[] reduceRatio(int width, int height) {
        int gcd = gcd(width, height);
        return new int[]{width / gcd, height / gcd};
    }

}
