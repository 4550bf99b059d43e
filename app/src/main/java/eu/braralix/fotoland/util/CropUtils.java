/*
 * Launches the UCrop image editor for a Photo, taking the crop ratio from an item, a given ratio
 * or a preset list. Each entry point turns the photo path into a source Uri, parsing it directly
 * for Facebook photos and treating it as a file path otherwise, and creates an empty output file
 * with FileUtils.createCropFile. It then builds the toolbar, grid and compression options and
 * starts UCrop from the activity, which receives the result. startCrop derives the ratio from the
 * item and the photo's orientation; startCropWithRatio and startCropFixed take a ratio in which -1
 * in the first slot means no fixed ratio.
 */
package eu.braralix.fotoland.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.util.Log;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.enums.PhotoType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.log.AppLogger;

import java.io.File;
import java.io.IOException;

public class CropUtils {

    // portrait values
    private static final int[][] portraitRatios = {{2, 3}, {3, 4}};
    // landscape values
    private static final int[][] landscapeRatios = {{4, 3}, {3, 2}};

    /**
     * Returns the preset ratios as UCrop options, plus the index of the preset equal to the size's
     * reduced ratio, else of an added last option with that ratio. A size reducing to 3:2 selects
     * index 1 of landscapeRatios.
     */
    private static Pair<AspectRatio[], Integer> buildAspectRatios(Size size, int[][] ratios) {
        int[] sizeRatio = MiscUtils.toReducedRatio(size.getWidth(), size.getHeight());
        int selectedRatio = -1;
        // The presets are distinct, so at most one index matches; selectedRatio stays -1 when none
        // does.
        for (int i = 0; i < ratios.length; i++) {
            if (ratiosEqual(sizeRatio, ratios[i])) {
                selectedRatio = i;
            }
        }

        // Example: a size reducing to 16:9 matches neither landscape preset, so the array gets
        // three slots and index 2 holds 16:9.
        int aspectRatioSize = ratios.length;
        if (selectedRatio == -1) {
            aspectRatioSize = ratios.length + 1;
        }

        AspectRatio[] arr = new AspectRatio[aspectRatioSize];
        for (int i = 0; i < ratios.length; i++) {
            arr[i] = new AspectRatio(ratios[i][0] + ":" + ratios[i][1], ratios[i][0], ratios[i][1]);
        }
        // No preset matches: the extra slot holds the size's own ratio and is the one selected.
        if (selectedRatio == -1) {
            selectedRatio = ratios.length;
            arr[selectedRatio] = new AspectRatio(sizeRatio[0] + ":" + sizeRatio[1], sizeRatio[0], sizeRatio[1]);
        }

        return new Pair<>(arr, selectedRatio);
    }

    /**
     * Both terms are compared exactly without reducing, so 6:4 does not equal 3:2.
     */
    private static boolean ratiosEqual(int[] ratio1, int[] ratio2) {
        if (ratio1[0] == ratio2[0] && ratio1[1] == ratio2[1]) {
            return true;
        }

        return false;
    }

    /**
     * Picks PNG only when the text from the last dot onward is .png in any letter case, else JPEG.
     * a/b.PNG gives PNG; a/b.jpeg, a path with no dot and b.png?x=1 (the suffix then includes the
     * query) all give JPEG.
     */
    private static Bitmap.CompressFormat getCompressFormat(Photo photo) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int point = photo.getPhotoPath().lastIndexOf(".");
        if (point > 0) {
            if (".png".equalsIgnoreCase(photo.getPhotoPath().substring(point))) {
                compressFormat = Bitmap.CompressFormat.PNG;
            }
        }
        return compressFormat;
    }

    public static void startCrop(final Activity activity, final Item item, final Photo photo) {
        Uri uri;
        // Facebook photo paths are already URI strings; all other paths are local file paths.
        if (photo.getPhotoType() == PhotoType.FACEBOOK) {
            uri = Uri.parse(photo.getPhotoPath());
        } else {
            uri = Uri.fromFile(new File(photo.getPhotoPath()));
        }
        Uri outputUri = null;
        try {
            // The output file exists but is empty until UCrop writes to it; an IOException is
            // rethrown unchecked, so no crop starts.
            final File file = FileUtils.createCropFile(activity, uri);
            outputUri = Uri.fromFile(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The ratio stays 0:0 when the item ratio has a zero term, and that 0:0 is what UCrop
        // receives.
        final int[] ratio = new int[2];
        // Vintage items ignore the photo's size and orientation.
        if (item.getItemType() == ItemType.VINTAGE) {
            // vintage uses 1:1 crop ratio
            ratio[0] = 1;
            ratio[1] = 1;
        } else {
            int[] itemRatio = item.getItemRatioBasedOnSelectedSize(photo.getSize());
            //aspect ratio should be extracted from item ratio
            if (itemRatio[0] != 0 && itemRatio[1] != 0) {
                // Portrait puts shortSide of the item ratio first and longSide second, any other
                // orientation the reverse; when the photo has no orientation set,
                // computeOrientation decides instead.
                if (photo.getOrientation() != Orientation.NO_ORIENTATION) {
                    if (photo.getOrientation() == Orientation.PORTRAIT) {
                        ratio[0] = PhotobookSizeHelper.shortSide(itemRatio);
                        ratio[1] = PhotobookSizeHelper.longSide(itemRatio);
                    } else {
                        ratio[0] = PhotobookSizeHelper.longSide(itemRatio);
                        ratio[1] = PhotobookSizeHelper.shortSide(itemRatio);
                    }
                } else {
                    // no orientation set, compute it from the photo
                    if (photo.computeOrientation() == Orientation.PORTRAIT) {
                        ratio[0] = PhotobookSizeHelper.shortSide(itemRatio);
                        ratio[1] = PhotobookSizeHelper.longSide(itemRatio);
                    } else {
                        ratio[0] = PhotobookSizeHelper.longSide(itemRatio);
                        ratio[1] = PhotobookSizeHelper.shortSide(itemRatio);
                    }
                }
            }
        }

        Log.i("CropUtils", "Ratio:" + ratio[0] + ", " + ratio[1]);
        AppLogger.logMessage("CropUtils: Ratio:" + ratio[0] + ", " + ratio[1]);
        final UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.grey_29));
        options.setToolbarTitle(activity.getString(R.string.edit));
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setShowCropGrid(false);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.white));
        options.setStatusBarColor(Color.BLACK);
        // The output keeps the source's format as chosen by getCompressFormat.
        options.setCompressionFormat(getCompressFormat(photo));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.white));
        // withAspectRatio locks the crop frame to ratio[0]:ratio[1], and start opens the UCrop
        // screen from the activity.
        UCrop.of(uri, outputUri)
                .withAspectRatio(ratio[0], ratio[1])
                .withOptions(options)
                .start(activity);
    }

    /**
     * The caller supplies the ratio; item is read only when ratio[0] is -1.
     */
    public static void startCropWithRatio(final Activity activity, final Item item, final int[] ratio, final Photo photo) {
        Uri uri;
        if (photo.getPhotoType() == PhotoType.FACEBOOK) {
            uri = Uri.parse(photo.getPhotoPath());
        } else {
            uri = Uri.fromFile(new File(photo.getPhotoPath()));
        }
        Uri outputUri = null;
        try {
            final File file = FileUtils.createCropFile(activity, uri);
            outputUri = Uri.fromFile(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        final UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.grey_29));
        options.setToolbarTitle(activity.getString(R.string.edit));
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setShowCropGrid(false);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.white));
        options.setStatusBarColor(Color.BLACK);
        options.setCompressionFormat(getCompressFormat(photo));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.white));
        options.setCompressionFormat(getCompressFormat(photo));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        // The bottom controls stay visible, and this is where UCrop shows the aspect ratio options
        // set below.
        options.setHideBottomControls(false);
        UCrop uCrop;
        // -1 means the user may choose. A square selected size still fixes 1:1; any other size
        // offers the landscape or portrait presets with the size's own ratio preselected, and the
        // builder gets no fixed ratio.
        if (ratio[0] == -1) {
            Size size = item.getSelectedSize();
            if (size.isSquare()) {
                uCrop = UCrop.of(uri, outputUri)
                        .withAspectRatio(1, 1);
            } else {
                if (size.isLandscape()) {
                    Pair<AspectRatio[], Integer> data = buildAspectRatios(size, landscapeRatios);
                    options.setAspectRatioOptions(data.second, data.first);
                } else {
                    Pair<AspectRatio[], Integer> data = buildAspectRatios(size, portraitRatios);
                    options.setAspectRatioOptions(data.second, data.first);
                }
                uCrop = UCrop.of(uri, outputUri);
            }
        } else {
            uCrop = UCrop.of(uri, outputUri)
                    .withAspectRatio(ratio[0], ratio[1]);
        }

        uCrop.withOptions(options)
                .start(activity);
    }

    /**
     * Works like startCropWithRatio without an item: -1 leaves the crop ratio free with no preset
     * list, and any other value fixes ratio[0]:ratio[1].
     */
    public static void startCropFixed(final Activity activity, final int[] ratio, final Photo photo) {
        Uri uri;
        if (photo.getPhotoType() == PhotoType.FACEBOOK) {
            uri = Uri.parse(photo.getPhotoPath());
        } else {
            uri = Uri.fromFile(new File(photo.getPhotoPath()));
        }
        Uri outputUri = null;
        try {
            final File file = FileUtils.createCropFile(activity, uri);
            outputUri = Uri.fromFile(file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        final UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.grey_29));
        options.setToolbarTitle(activity.getString(R.string.edit));
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        options.setShowCropGrid(false);
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.white));
        options.setStatusBarColor(Color.BLACK);
        options.setCompressionFormat(getCompressFormat(photo));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.white));
        options.setCompressionFormat(getCompressFormat(photo));
        options.setActiveWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        options.setHideBottomControls(false);
        UCrop uCrop;
        if (ratio[0] == -1) {
            uCrop = UCrop.of(uri, outputUri);
        } else {
            uCrop = UCrop.of(uri, outputUri)
                    .withAspectRatio(ratio[0], ratio[1]);
        }

        uCrop.withOptions(options)
                .start(activity);
    }
}
