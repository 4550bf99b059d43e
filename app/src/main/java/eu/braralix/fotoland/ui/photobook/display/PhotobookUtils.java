/*
 * Helpers for photobook pages: counting the photo pages in a list and loading a page's photos into
 * a collage preview.
 */
package eu.braralix.fotoland.ui.photobook.display;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

import java.util.List;

public class PhotobookUtils {

    public static int countPhotoPages(List<Page> pages) {

        if (pages == null) {
            return 0;
        }

        if (pages.isEmpty()) {
            return 0;
        }

        int count;

        // One page is always left out, plus one more when the last page is extra. Twelve pages
        // ending in an extra page give 10, otherwise 11, and a single extra page gives -1.
        if (pages.get(pages.size() - 1).isExtra()) {
            count = pages.size() - 2;
        } else {
            count = pages.size() - 1;
        }

        return count;
    }

    public static boolean fillPhotos(Context context, Page page, CollageLayout collageLayout, boolean isSchema) {

        if (page.getPhotos() == null) {
            return false;
        }

        boolean photoLoaded = false;

        int imageIndex = 0;

        // imageIndex advances for every slot, loaded or not, so slot i always maps to collage view
        // i. Slots without a matching view are skipped.
        for (Photo p : page.getPhotos()) {
            if (p != null && collageLayout.getImageView(imageIndex) != null) {

                //switch to CENTER_INSIDE if the image has been cropped
                if (p.getCroppedPhotoPath() != null)
                    collageLayout.getImageView(imageIndex).setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                Glide.with(context).load(p.getDisplayablePhoto()).into(collageLayout.getImageView(imageIndex));
                collageLayout.setTextVisibility(imageIndex, View.GONE);
                imageIndex++;
                photoLoaded = true;

            } else {
                imageIndex++;
            }
        }

        // In a schema preview, one loaded photo hides the text of every slot, empty ones included.
        // For {p, null, q, null}, views 0 and 2 load and all four texts are hidden.
        if (photoLoaded && isSchema) {
            imageIndex = 0;
            for (Photo p : page.getPhotos()) {
                collageLayout.setTextVisibility(imageIndex, View.GONE);
                imageIndex++;
            }
        }

        return photoLoaded;
    }

    public static int[] getCustomRatio(Item item) {

        return item.getItemCustomRatio();
    }
}
