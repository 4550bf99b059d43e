/*
 * Checks PpiChecker.isPpiAcceptable on a one-photo regular 10x15 print, once with plenty of pixels
 * and once with too few.
 */
package eu.braralix.fotoland.util.ppi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PpiCheckerTest {

    /** A 10x15 cm regular print of a photo of the given pixels. */
    private static UserSelections print(int width, int height) {
        UserSelections selection = new UserSelections(1);
        // An empty AvailableSizes is enough to build ProductPrints here, since the print size is
        // set on the photo itself.
        selection.setSelectedProduct(new ProductPrints(RuntimeEnvironment.getApplication(), new AvailableSizes(Collections.emptyMap())));
        // Index 1 is the regular print item, the same one PriceTest prices when given no item.
        selection.setSelectedItem(selection.getSelectedProduct().getItems().get(1));
        Photo photo = new Photo();
        photo.setPhotoWidth(width);
        photo.setPhotoHeight(height);
        photo.setSize(Size.Companion.from("10x15"));
        selection.getSelectedPhotos().add(photo);
        return selection;
    }

    @Test
    public void photoWithEnoughPixelsPasses() {
        // 1800x1200 px on 15x10 cm is about 300 ppi.
        assertTrue(PpiChecker.isPpiAcceptable(print(1800, 1200)));
    }

    @Test
    public void photoWithTooFewPixelsFails() {
        // 600x400 px on 15x10 cm is about 100 ppi, below 160.
        assertFalse(PpiChecker.isPpiAcceptable(print(600, 400)));
    }
}
