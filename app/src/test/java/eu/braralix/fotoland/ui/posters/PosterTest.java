/*
 * Tests the poster flow under Robolectric: choosing a format, choosing a size and number of
 * copies, cropping, and adding to or editing from the cart. Before each test,
 * pricesAndImageService() installs a small poster price table and binds ImageProcessorService
 * in-process, so that images processed on Next reach CartStorage. The ShopStandIn rule provides
 * the server catalogue for the test that prices from it. poster() builds a selection with id 9
 * holding one 6000x4000 landscape photo. nextToCart() clicks Next, waits until CartStorage holds
 * product 9, and checks its computed poster price.
 */
package eu.braralix.fotoland.ui.posters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemCanvasMattPoster;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPosters;
import eu.braralix.fotoland.common.images.ImageProcessorService;
import eu.braralix.fotoland.common.views.PosterImageContainer;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;
import eu.braralix.fotoland.ui.shoping.cart.ActivityCart;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.PackagePrice;
import eu.braralix.fotoland.ui.shoping.prices.PackagesPriceTable;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static eu.braralix.fotoland.ui.shoping.prices.PackagesPriceTable.getPackageKey;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PosterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * 30x40 is the default size, as the crop test expects. 40x60 is the second option in the size
     * dialog.
     */
    private static final Size S30X40 = Size.Companion.from("30x40"), S40X60 = Size.Companion.from("40x60");

    @Before
    public void pricesAndImageService() {
        PackagesPriceTable packages = new PackagesPriceTable();
        // Each poster package costs its first PackagePrice argument, so satin is 45 or 70 and
        // canvas 30x40 is 80.
        packages.getTable().put(getPackageKey(ItemSatinPoster.class, S30X40), new PackagePrice(45, 1, 0, 0));
        packages.getTable().put(getPackageKey(ItemSatinPoster.class, S40X60), new PackagePrice(70, 1, 0, 0));
        packages.getTable().put(getPackageKey(ItemCanvasMattPoster.class, S30X40), new PackagePrice(80, 1, 0, 0));
        ReflectionHelpers.callStaticMethod(Price.class, "setTable", from(Context.class, context), from(PackagesPriceTable.class, packages));
        // Creates the service and registers its binder for its component name. When the screens
        // call bindService, they get this in-process service and the image work can finish.
        ImageProcessorService service = Robolectric.setupService(ImageProcessorService.class);
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, ImageProcessorService.class), service.onBind(null));
    }

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    /** A satin poster, rectangular format, of one landscape photo of 6000x4000 px. */
    private UserSelections poster() {
        HashMap<String, ArrayList<Size>> sizes = new HashMap<>();
        sizes.put("ItemSatinPoster", new ArrayList<>(Arrays.asList(S30X40, S40X60)));
        sizes.put("ItemCanvasMattPoster", new ArrayList<>(Arrays.asList(S30X40)));
        // Index 1 picks the satin item.
        return poster(new ProductPosters(context, new AvailableSizes(sizes)), 1);
    }

    /** The product's item (1 satin, 2 canvas), rectangular format, of one landscape photo of 6000x4000 px. */
    private UserSelections poster(ProductPosters product, int index) {
        // Id 9 is the key nextToCart uses to look the product up in CartStorage.
        UserSelections selections = new UserSelections(9);
        selections.setSelectedProduct(product);
        Item item = selections.getSelectedProduct().getItems().get(index);
        // Format index 1 is the rectangular format.
        item.setSelectedFormat(item.getFormats().get(1));
        selections.setSelectedItem(item);
        Photo photo = new Photo();
        photo.setPhotoPath("/sdcard/poster.jpg");
        photo.setPhotoWidth(6000);
        photo.setPhotoHeight(4000);
        // Sets the orientation to landscape, matching the 6000x4000 size, so the poster lays out
        // across.
        photo.setOrientation(Orientation.LANDSCAPE);
        selections.getSelectedPhotos().add(photo);
        return selections;
    }

    @Test
    public void formatScreenHintsUntilAFormatIsPicked() {
        UserSelections selections = poster();
        Activity items = Robolectric.buildActivity(Activity.class).setup().get();
        ActivitySelectFormat.start(items, selections, selections.getSelectedItem().getCreateIntent(context));
        ActivitySelectFormat formats = Robolectric.buildActivity(ActivitySelectFormat.class, shadowOf(items).getNextStartedActivity()).setup().get();
        View next = formats.findViewById(R.id.btn_selectPhotos);
        next.performClick();
        assertNull(shadowOf(formats).getNextStartedActivity());

        RecyclerView list = formats.findViewById(R.id.rv_photobookSizes);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 2 sits below a header row.
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // rectangular, below the header
        next.performClick();
        assertEquals(ActivitySelectPhotos.class.getName(), shadowOf(formats).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void posterOfOnePhotoGoesToTheCartAtCopiesTimesPackagePrice() throws Exception {
        ActivityDisplayPoster activity = open(poster());
        assertEquals(activity.getString(R.string.label_next), ((TextView) activity.findViewById(R.id.btn_next)).getText().toString());
        activity.findViewById(R.id.lay_poster_size).performClick();
        AlertDialog sizes = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The size dialog lists 30x40 then 40x60, so item 1 picks 40x60.
        shadowOf(sizes).clickOnItem(1); // 40 x 60 cm, 70 lei
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the size change reaches the screen before the quantity is
        // raised.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.iv_increase).performClick();
        // One increase makes 2 copies, and 2 × 70 = 140 lei.
        assertEquals(activity.getString(R.string.subtotal, "140 lei"), ((TextView) activity.findViewById(R.id.tv_sub_total)).getText().toString());

        nextToCart(activity, "140 lei");
        assertEquals(ActivityCart.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityDisplayPoster open(UserSelections selections) {
        Intent intent = new Intent(context, ActivityDisplayPoster.class).putExtra("userSelection", selections);
        return Robolectric.buildActivity(ActivityDisplayPoster.class, intent).setup().get();
    }

    private static boolean lowResolutionAlert(ActivityDisplayPoster activity) {
        // Reads the poster view's private alertView field. A visible alert means the
        // low-resolution warning is showing.
        View alert = ReflectionHelpers.getField(activity.findViewById(R.id.poster), "alertView");
        return alert.getVisibility() == View.VISIBLE;
    }

    private void nextToCart(ActivityDisplayPoster activity, String price) throws Exception {
        activity.findViewById(R.id.btn_next).performClick();
        // Next hands the images to the service and saves the product in the background, so this
        // waits until selection 9 appears in the cart.
        Await.until(() -> CartStorage.getInstance(context).getCartProduct(9) != null);
        // Prices the saved product rather than reading the screen, so the check covers what was
        // actually stored.
        assertEquals(price, Price.computePricePoster(context, CartStorage.getInstance(context).getCartProduct(9)));
    }

    @Test
    public void croppedPosterKeepsTheCropsSizeAndGoesToTheCart() throws Exception {
        UserSelections selections = poster();
        // Shrinks the photo to 3000x2000. The crop returned below then holds the real pixel count
        // of the cropped area.
        selections.getFirstPhoto().setPhotoWidth(3000);
        selections.getFirstPhoto().setPhotoHeight(2000);
        ActivityDisplayPoster activity = open(selections); // 30 x 40 cm
        activity.findViewById(R.id.poster).performClick();
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Mimics the crop result: it returns the output URI the request asked for, plus the output
        // size.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, (Uri) crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI))
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 2667).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 2000));

        // 2667x2000 px is enough for 30x40 cm, so no low-resolution warning shows.
        assertFalse(lowResolutionAlert(activity));
        // The crop keeps the default 30x40 satin size, so the price is one copy at 45 lei.
        nextToCart(activity, "45 lei");
    }

    @Test
    public void squareCanvasPosterInTheRectangularFormatGoesToTheCartAtItsPrice() throws Exception {
        // Uses the shop's catalogue and prices rather than the table from @Before. Index 2 picks
        // the canvas item, with the rectangular format set by poster().
        ActivityDisplayPoster activity = open(poster(new ProductPosters(context, shop.loadPrices()), 2));
        assertEquals("30x40 cm", ((TextView) activity.findViewById(R.id.txt_poster_size)).getText().toString());
        // The 95 lei comes from the shop's prices, not from the local table, which lists canvas
        // 30x40 at 80.
        nextToCart(activity, "95 lei");
    }

    @Test
    public void editingFromTheCartKeepsTheSavedRatio() throws Exception {
        UserSelections selections = poster();
        selections.getSelectedItem().setSelectedSize(S30X40);
        // The saved ratio is portrait although the photo is landscape. The screen must keep the
        // saved ratio instead of working it out again from the photo.
        selections.setAspectRatio(new int[]{3, 4}); // portrait, though the photo is landscape
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the screen the way the cart does. 107 is passed as the request code.
        ActivityDisplayPoster.start(cart, selections, 107);
        ActivityDisplayPoster activity = Robolectric.buildActivity(ActivityDisplayPoster.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        assertArrayEquals(new int[]{3, 4}, ((PosterImageContainer) activity.findViewById(R.id.poster)).getAspectRatio());

        activity.findViewById(R.id.btn_next).performClick();
        // When opened for editing, Next finishes the screen with a result instead of going on to
        // the cart. The test waits for that finish before reading the result.
        Await.until(activity::isFinishing);
        // The edited selection comes back in the "userSelection" extra and still carries the 3:4
        // ratio.
        UserSelections edited = (UserSelections) shadowOf(activity).getResultIntent().getSerializableExtra("userSelection");
        assertArrayEquals(new int[]{3, 4}, edited.getAspectRatio());
    }
}
