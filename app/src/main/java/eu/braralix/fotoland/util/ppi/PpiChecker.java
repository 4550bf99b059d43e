/*
 * Estimates the print resolution a photo would get on a chosen product and flags anything below
 * 160; it also shows two alert dialogs. The two compute methods reduce the target size to a ratio
 * oriented like the photo. They crop the photo's displayable pixels to that ratio, both as is and
 * with width and height swapped. They then divide the cropped diagonal by the target diagonal over
 * 2.54 and keep the better of the two results. isPpiAcceptable routes by product type to per-photo
 * or per-page checks, and the collage checks look up each photo's cell in the page layout.
 */
package eu.braralix.fotoland.util.ppi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.log.AppLogger;
import eu.braralix.fotoland.ui.photobook.display.Page;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageSchema;
import eu.braralix.fotoland.ui.photobook.edit.views.PhotoLayouts;
import eu.braralix.fotoland.util.MiscUtils;

import java.util.Arrays;
import java.util.List;

public class PpiChecker {

    /**
     * Uses the photo's own selected size as the target.
     */
    static public int computePpi(Photo photo) {
        return computePpiForSize(photo, photo.getSize().getWidth(), photo.getSize().getHeight());
    }

    /**
     * Example: a 3000x2000 landscape photo at 10x15 reduces to ratio [3, 2]. The fit is 3000x2000,
     * with a diagonal of about 3606, and the turned fit is 2000x1333, about 2404. The target
     * diagonal is about 18.03, or 7.10 after dividing by 2.54, giving 508 and 338, so 508 is
     * returned.
     */
    static private int computePpiForSize(Photo photo, float width, float height)
    {
        float photoWidth = photo.getDisplayableWidth();
        float photoHeight = photo.getDisplayableHeight();
        int ratio[] = MiscUtils.toOrientedRatio(width, height, photo.getOrientation());
        float fit[] = MiscUtils.fitSize(photoWidth, photoHeight, ratio);
        // Swapping the photo's dimensions tries placing it the other way round, so the photo is
        // not judged only on the worse of the two crops.
        float turnedFit[] = MiscUtils.fitSize(photoHeight, photoWidth, ratio);

        // The cast truncates, so 159.9 becomes 159 and fails the 160 threshold.
        int ppi = (int) MiscUtils.getDiagonalRatio(fit[0], fit[1], width, height);
        int turnedPpi = (int) MiscUtils.getDiagonalRatio(turnedFit[0], turnedFit[1], width, height);

        AppLogger.logMessage("PpiComputation: Path: " + photo.getPhotoPath() + " " + Arrays.toString(fit)
                + " , " + Arrays.toString(turnedFit) + " desiredW:" + width + " desiredH:" + height + " ppi:" + ppi + ", " + turnedPpi);


        return Math.max(ppi, turnedPpi);
    }


    /**
     * Same steps as computePpiForSize, but the integer dimensions are reduced directly; used for
     * posters and collage cells.
     */
    static private int computePpiForPixels(Photo photo, int width, int height)
    {
        float photoWidth = photo.getDisplayableWidth();
        float photoHeight = photo.getDisplayableHeight();
        int ratio[] = MiscUtils.reduceRatioOriented(width, height, photo.getOrientation());
        float fit[] = MiscUtils.fitSize(photoWidth, photoHeight, ratio);
        float turnedFit[] = MiscUtils.fitSize(photoHeight, photoWidth, ratio);

        int ppi = (int) MiscUtils.getDiagonalRatio(fit[0], fit[1], width, height);
        int turnedPpi = (int) MiscUtils.getDiagonalRatio(turnedFit[0], turnedFit[1], width, height);

        AppLogger.logMessage("PpiComputation: Path: " + photo.getPhotoPath() + " " + Arrays.toString(fit)
                + ", " + Arrays.toString(turnedFit) + " desiredW:" + width + " desiredH:" + height + " ppi:" + ppi + " , " + turnedPpi);

        return Math.max(ppi, turnedPpi);
    }


    /***
     * Show a simple alert dialog inform the user that the product selected is of low quality
     */
    public static void showLowPpiWarning(final Context context){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.title_alertDialog_lowPpi)
                .setMessage(R.string.message_alertDialog_lowPpi)
                .setNeutralButton(R.string.close, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialogInterface, int which){
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }


    /**
     * Returns true only when every checked photo reaches 160, because any break out of the
     * labelled block skips the assignment to true. Product types with no case here fall through
     * the switch and count as acceptable.
     */
    public static boolean isPpiAcceptable(UserSelections selections) {
        boolean retValue = false;
        PPI_CHECKS:
        {
            switch (selections.getSelectedProduct().getProductType()) {
                case PRINTS: {
                    List<Photo> photos = selections.getSelectedPhotos();

                    // Vintage prints are checked against a fixed 9.2 by 9.2 target instead of each
                    // photo's own size.
                    if (selections.getSelectedItem().getItemType() == ItemType.VINTAGE) {
                        for (Photo photo : photos)
                            if (isLowPpiForSize(photo, 9.2f, 9.2f)) {
                                break PPI_CHECKS;
                            }
                    } else {
                        for (Photo photo : photos)
                            if (PpiChecker.isLowPpi(photo)) {
                                break PPI_CHECKS;
                            }

                    }
                }
                break;

                case POSTERS: {
                    List<Photo> photos = selections.getSelectedPhotos();

                    // Every photo is measured against the one size selected for the poster item,
                    // truncated to ints.
                    for (Photo photo : photos)
                        if (isLowPpiForPixels(photo,
                                (int) selections.getSelectedItem().getSelectedSize().getWidth(),
                                (int) selections.getSelectedItem().getSelectedSize().getHeight())) {
                            break PPI_CHECKS;
                        }
                }
                break;

                case PHOTOBOOK: {
                    List<Page> pages = selections.getPhotoBookPages();

                    // Each page is checked at the selected book size, and the loop stops at the
                    // first page holding a low photo.
                    for (Page page : pages) {
                        if (PpiChecker.hasLowPpiPhoto(page,
                                (int) selections.getSelectedItem().getSelectedSize().getWidth(),
                                (int) selections.getSelectedItem().getSelectedSize().getHeight()))
                            break PPI_CHECKS;
                    }

                }
                break;


            }
            retValue = true;
        }
        return retValue;
    }

    public static boolean hasLowPpiPhoto(Page page,int width, int height) {

        // A null page counts as having no low photo.
        if (page == null)
             return false;

        CollageSchema layout = PhotoLayouts.instance.getLayout(page.getLayoutType());

        Photo photos[] = page.getPhotos();
        // The counter also advances for empty slots, so photo slot n is always matched with layout
        // cell n.
        int cnt = 0;
        for (Photo photo: photos){
            if (photo != null) {
                CollageSchema.Cell cell = layout.getCell(cnt);
                // The cell's right and bottom values for the page size serve as the target
                // dimensions.
                if (PpiChecker.computePpiForPixels(photo, cell.getRight(width), cell.getBottom(height)) < 160)
                    return true;
            }
            cnt++;
        }
        return false;
    }

    public static class LowPpiException extends Exception {
    }

    /**
     * Checks a single slot and signals a layout with too few cells by throwing LowPpiException; a
     * null page or an empty slot returns false.
     */
    static public boolean isPhotoLowPpi(Page page, int photoIndex, int width, int height) throws LowPpiException {

               if (page == null)
            return false;

        Photo photo = page.getPhotos()[photoIndex];
        if (photo == null)
            return false;

        CollageSchema layout = PhotoLayouts.instance.getLayout(page.getLayoutType());

            if (layout.getCount() <= photoIndex)
                throw new LowPpiException();

            CollageSchema.Cell cell = layout.getCell(photoIndex);
                if (PpiChecker.computePpiForPixels(photo, cell.getRight(width), cell.getBottom(height)) < 160)
                    return true;

        return false;
    }



    /**
     * Show a simple alert dialog inform the user that the product selected is of low quality
     */
    public static void showNextWarning(Context context){
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(R.string.title_alertDialog_lowPpi)
                .setMessage(R.string.warn_next_message)
                .setNeutralButton(R.string.close, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialogInterface, int which){
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * All three isLow helpers share the 160 threshold, so exactly 160 is acceptable.
     */
    public static boolean isLowPpi(Photo photo) {
        return (PpiChecker.computePpi(photo) < 160);
    }

    public static boolean isLowPpiForSize(Photo photo, float width, float height) {
        return computePpiForSize(photo, width, height) < 160;
    }

    public static boolean isLowPpiForPixels(Photo photo, int width, int height) {
        return computePpiForPixels(photo, width, height) < 160;
    }
}
