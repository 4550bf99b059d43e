/*
 * Tests the prints flow under Robolectric: the grid of chosen photos, the per-photo preview,
 * processing images into print-ready files, and regrouping in the cart. Selections are built from
 * the shop rule's catalogue with 3000x2000 photos. Every intent between screens goes through a
 * Parcel, so extras are written and read back as they would be between real activities. Tests that
 * press Next bind ImageProcessorService in-process first, then wait for CartStorage to hold the
 * resulting product or print-ready package.
 */
package eu.braralix.fotoland.ui.prints;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.common.images.ImageProcessorService;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrintsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    /** Regular prints of the server's catalogue and prices, with 3000x2000 photos at these paths. */
    private UserSelections regularPrints(int id, String... paths) throws Exception {
        // Builds the product from the shop's catalogue and prices. Item index 1 is used for
        // regular prints.
        ProductPrints product = new ProductPrints(context, shop.loadPrices());
        // The id is the key CartStorage uses for this product and its print-ready package.
        UserSelections selections = new UserSelections(id);
        selections.setSelectedProduct(product);
        selections.setSelectedItem(product.getItems().get(1));
        for (String path : paths) {
            Photo photo = new Photo();
            photo.setPhotoPath(path);
            photo.setPhotoWidth(3000);
            photo.setPhotoHeight(2000);
            selections.getSelectedPhotos().add(photo);
        }
        return selections;
    }

    /** An intent as another activity receives it: through a Parcel. */
    private static Intent parcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // Flattens the intent's extras, then setDataPosition(0) rewinds so the read starts at the
        // beginning. The result is a copy, so changes made by the receiving screen do not reach
        // the sender's objects.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** The grid as the photo picker opens it (the item's create intent). */
    private ActivityGridPreview grid(UserSelections selections) {
        // Adds the selection to the item's own create intent, as the photo picker does.
        Intent intent = selections.getSelectedItem().getCreateIntent(context).putExtra("userSelection", selections);
        return Robolectric.buildActivity(ActivityGridPreview.class, parcel(intent)).setup().get();
    }

    /** The per-photo preview that the grid's zoom button opens. */
    private static ActivityPreview preview(ActivityGridPreview grid) {
        grid.findViewById(R.id.img_action).performClick();
        // Peeks instead of taking the intent, so it stays queued. Tests later take it with
        // getNextStartedActivity and pass it to receiveResult as the request.
        Intent intent = shadowOf(grid).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ActivityPreview.class, parcel(intent)).setup().get();
    }

    /** The image processing service, bound as Android binds it. */
    private void bindImageService() {
        ImageProcessorService service = Robolectric.buildService(ImageProcessorService.class).create().get();
        // Registers the service's binder for its component, so the grid's bindService reaches this
        // in-process service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ImageProcessorService.class), service.onBind(null));
    }

    /** The grid's Next, until the images are processed; gives the screen it opens. */
    private static Intent next(ActivityGridPreview grid) throws Exception {
        grid.findViewById(R.id.btn_next).performClick();
        // Next only starts a screen once processing is done, so this waits for a started intent.
        // It then takes that intent off the queue and returns it.
        Await.until(() -> shadowOf(grid).peekNextStartedActivity() != null);
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void gridOrderMakesPrintReadyFilesAndGoesToCart() throws Exception {
        bindImageService();
        ActivityGridPreview grid = grid(regularPrints(7, "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg"));
        // The subtotal for two prints, from the shop prices, contains "2.8".
        assertTrue(((TextView) grid.findViewById(R.id.tv_sub_total)).getText().toString().contains("2.8"));

        assertEquals(ActivityCart.class.getName(), next(grid).getComponent().getClassName());
        PrintReadyPackage files = CartStorage.getInstance(context).getPrintReadyPackage(7);
        // One print-ready file per photo. The file for each photo is keyed by, and points at, the
        // photo's own path, since these photos were not cropped.
        assertEquals(2, files.getReadyToPrintPhotos().size());
        assertEquals(new File("/sdcard/DCIM/p2.jpg"), files.getReadyToPrintPhotos().get("/sdcard/DCIM/p2.jpg"));
        assertEquals(2, CartStorage.getInstance(context).getCartProduct(7).getSelectedPhotos().size());
    }

    @Test
    public void turningThePhoneWhileImagesAreProcessedKeepsTheAppRunning() throws Exception {
        bindImageService();
        // Robolectric then calls onServiceConnected straight from bindService, so the connection
        // exists before the activity is recreated.
        shadowOf(RuntimeEnvironment.getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
        UserSelections selections = regularPrints(5, "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg");
        Intent intent = selections.getSelectedItem().getCreateIntent(context).putExtra("userSelection", selections);
        ActivityController<ActivityGridPreview> grid = Robolectric.buildActivity(ActivityGridPreview.class, parcel(intent)).setup();
        grid.get().findViewById(R.id.btn_next).performClick();
        // Runs pending fragment transactions so the progress dialog is actually shown before the
        // rotation.
        grid.get().getSupportFragmentManager().executePendingTransactions(); // the progress dialog is up

        // Destroys and rebuilds the activity while processing runs. The old instance's dialog is
        // torn down as progress keeps arriving.
        grid.recreate(); // the dialog goes while the processor still reports progress
        Await.until(() -> CartStorage.getInstance(context).getPrintReadyPackage(5) != null);
        // grid.get() is now the new instance. Processing still finishes and saves package 5, and
        // the app does not crash on the way, but this instance starts no new screen.
        assertNull(shadowOf(grid.get()).getNextStartedActivity());
    }

    /** Sets each photo's size on the grid, as the per-photo preview does. */
    private static ActivityGridPreview sized(ActivityGridPreview grid, String... sizes) {
        for (int i = 0; i < sizes.length; i++) {
            // Sizes are matched to photos by index. Passing more sizes than there are photos
            // throws IndexOutOfBoundsException.
            grid.presenter.getSelections().getSelectedPhotos().get(i).setSize(Size.Companion.from(sizes[i]));
        }
        return grid;
    }

    @Test
    public void ordersRegroupedInTheCartKeepAFileForEveryPhoto() throws Exception {
        bindImageService();
        // Order 1 adds p1 and p2, both at 15x21.
        next(sized(grid(regularPrints(1, "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg")), "15x21", "15x21"));
        // p1 again at 15x21 merges into the first order's photo; p3 splits off at 10x15
        next(sized(grid(regularPrints(2, "/sdcard/DCIM/p3.jpg", "/sdcard/DCIM/p4.jpg", "/sdcard/DCIM/p1.jpg")), "10x15", "15x21", "15x21"));

        // Order 2's p4 and p1 also have size 15x21 and join the first order, and p3 alone forms a
        // 10x15 order, so the cart holds 2 products.
        CartStorage storage = CartStorage.getInstance(context);
        List<UserSelections> cart = storage.getCartProducts();
        assertEquals(2, cart.size());
        for (UserSelections product : cart) {
            Set<String> photos = new HashSet<>();
            for (Photo photo : product.getSelectedPhotos()) {
                photos.add(photo.getFileKey());
            }
            // After regrouping, each product's package must hold exactly one file per photo key,
            // with none left over and none missing.
            assertEquals(photos, storage.getPrintReadyPackage(product.getId()).getReadyToPrintPhotos().keySet());
        }
    }

    @Test
    public void quantityChangedInPreviewReachesTheGridSelection() throws Exception {
        ActivityGridPreview grid = grid(regularPrints(7, "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg"));
        ActivityPreview preview = preview(grid);

        // Raises the quantity of photo 0, the one the preview opened on.
        preview.findViewById(R.id.iv_increase).performClick();
        // Runs the main looper so the quantity change is applied before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // Back sets the preview's result. That result is parceled and fed to the grid as a reply
        // to the queued request.
        preview.onBackPressed();
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivity(), shadowOf(preview).getResultCode(),
                parcel(shadowOf(preview).getResultIntent()));

        List<Photo> photos = grid.presenter.getSelections().getSelectedPhotos();
        // Only photo 0 changes, from 1 to 2. Photo 1 keeps its quantity of 1.
        assertEquals(2, photos.get(0).getQuantity());
        assertEquals(1, photos.get(1).getQuantity());
    }

    /** The caption under a vintage grid cell, once the grid is laid out. */
    private static String caption(ActivityGridPreview grid, int position) {
        // Lays the grid out at 1080x1920 so the cell's view holder exists.
        grid.rvPhotos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.rvPhotos.layout(0, 0, 1080, 1920);
        return ((TextView) grid.rvPhotos.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void vintageCellDropsTheCaptionOfAPhotoDeletedInPreview() throws Exception {
        UserSelections selections = regularPrints(7, "/sdcard/DCIM/p1.jpg", "/sdcard/DCIM/p2.jpg");
        // Item index 3 is vintage, whose cells show a caption.
        selections.setSelectedItem(selections.getSelectedProduct().getItems().get(3)); // vintage
        selections.getSelectedPhotos().get(0).setCaptionText("Ana");
        ActivityGridPreview grid = grid(selections);
        assertEquals("Ana", caption(grid, 0));

        ActivityPreview preview = preview(grid);
        // Deletes p1, the photo the preview opened on, so p2 moves into cell 0.
        preview.findViewById(R.id.iv_delete).performClick();
        preview.onBackPressed();
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivity(), shadowOf(preview).getResultCode(),
                parcel(shadowOf(preview).getResultIntent()));
        assertEquals("", caption(grid, 0)); // p2 has no caption
    }

    @Test
    public void cropResultSetsCroppedPathAndSize() throws Exception {
        ActivityPreview preview = preview(grid(regularPrints(7, "/sdcard/DCIM/p1.jpg")));
        // The crop is started with UCrop.REQUEST_CROP, which the assert below checks.
        preview.onCropClicked();
        IntentForResult crop = shadowOf(preview).getNextStartedActivityForResult();
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);

        // Mimics the crop result: it returns the output URI the preview asked for, with an 800x600
        // output.
        shadowOf(preview).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 800).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 600));
        preview.onBackPressed();

        // The preview's result carries the updated selection. Its photo now points at the cropped
        // file and takes its width from the crop.
        Photo photo = ((UserSelections) shadowOf(preview).getResultIntent().getSerializableExtra("userSelection")).getSelectedPhotos().get(0);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(output.getPath(), photo.getCroppedPhotoPath());
        assertEquals(800, photo.getDisplayableWidth());
    }
}
