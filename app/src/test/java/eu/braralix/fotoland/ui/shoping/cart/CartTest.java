/*
 * Fills the cart storage with prints, a photobook and a poster, built the way the product screens
 * build them, then opens the cart activity and checks its rows, prices, quantity buttons, deletion
 * and checkout flow. Every asserted price follows from the table that shop.loadPrices() returns in
 * setup, because each product constructor takes that AvailableSizes. Tests write through storage
 * before calling openCart and read it back after UI actions. A second openCart rebuilds the screen
 * from stored data, which is how the tests check that a change persisted. rows forces a measure
 * and layout so child rows exist before they are counted or clicked.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPhotobook;
import eu.braralix.fotoland.common.holders.products.ProductPosters;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.account.ActivityLogin;
import eu.braralix.fotoland.ui.photobook.display.Page;
import eu.braralix.fotoland.ui.shoping.checkout.details.ActivityCheckoutDetails;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen over products stored as the product screens store them; prices from the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Obtained with getInstance and kept per test; every helper below writes products through this
     * one object.
     */
    private final CartStorage storage = CartStorage.getInstance(context);
    private AvailableSizes sizes;

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    @Before
    public void loadPrices() throws Exception {
        // Loaded before any product is built, because ProductPrints, ProductPhotobook and
        // ProductPosters take the sizes in their constructors.
        sizes = shop.loadPrices();
    }

    /**
     * The path is built from the size and quantity, for example photo("10x15", 5) gives
     * /sdcard/DCIM/10x15_5.jpg, so photos that differ in either get distinct paths. The paper is
     * always glossy.
     */
    private static Photo photo(String size, int quantity) {
        Photo photo = new Photo();
        photo.setPhotoPath("/sdcard/DCIM/" + size + "_" + quantity + ".jpg");
        photo.setSize(Size.Companion.from(size));
        photo.setPaper(Paper.from("glossy"));
        photo.setQuantity(quantity);
        return photo;
    }

    /**
     * Takes the item at the given index from the product's list and sets its size and glossy paper
     * in place before attaching it. Each caller passes a freshly built product, so no two
     * selections share an item object.
     */
    private UserSelections selection(int id, Product product, int item, Size size, Photo... photos) {
        UserSelections selection = new UserSelections(id);
        selection.setSelectedProduct(product);
        Item chosen = product.getItems().get(item);
        chosen.setSelectedSize(size);
        chosen.setSelectedPaper(Paper.from("glossy"));
        selection.setSelectedItem(chosen);
        selection.getSelectedPhotos().addAll(Arrays.asList(photos));
        return selection;
    }

    private UserSelections prints(int id, Photo... photos) {
        // Prints use item index 1 at size 10x15; the id is left to the caller so tests can vary
        // it.
        return selection(id, new ProductPrints(context, sizes), 1, Size.Companion.from("10x15"), photos);
    }

    private UserSelections photobook() {
        // Photobook with id 2, item index 3 at 20x20, the item's first available cover and 21
        // pages numbered 0 to 20.
        UserSelections book = selection(2, new ProductPhotobook(context, sizes), 3, Size.Companion.from("20x20"), photo("20x20", 1));
        book.setCover(book.getSelectedItem().getAvailableCovers().get(0));
        Page[] pages = new Page[21];
        for (int i = 0; i < pages.length; i++) pages[i] = new Page(i);
        book.setPhotoBookPages(Arrays.asList(pages));
        return book;
    }

    private UserSelections poster() {
        // Poster with id 3, item index 1 at 30x40; the 3:4 aspect ratio matches that size.
        UserSelections poster = selection(3, new ProductPosters(context, sizes), 1, Size.Companion.from("30x40"), photo("30x40", 1));
        poster.setAspectRatio(new int[]{3, 4});
        return poster;
    }

    private ActivityCart openCart() {
        // visible() attaches the window so views can be clicked, and the idle runs any work posted
        // during setup before the test reads the screen.
        ActivityCart cart = Robolectric.buildActivity(ActivityCart.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return cart;
    }

    private ActivityCart cartWithThreeProducts() throws Exception {
        // The photobook and poster go through updateCartProduct while the prints go through
        // addCartProductSorted; ids 2, 3 and 1 keep all three products distinct.
        storage.updateCartProduct(photobook());
        storage.updateCartProduct(poster());
        storage.addCartProductSorted(prints(1, photo("10x15", 5)));
        return openCart();
    }

    private static RecyclerView rows(Activity cart) {
        RecyclerView list = cart.findViewById(R.id.rv_cartProducts);
        // Exact 720x1280 specs plus a layout give the RecyclerView a size, without which it would
        // create no child rows to count or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void listsPrintsPhotobookAndPosterWithTheTotal() throws Exception {
        ActivityCart cart = cartWithThreeProducts();

        assertEquals(3, rows(cart).getChildCount());
        // 5 prints 10x15 at 1.4 + photobook 20x20 soft cover 119 + poster 30x40 at 50
        assertEquals(Price.addCurrency(context, 176f), ((TextView) cart.findViewById(R.id.tv_totalPrice)).getText().toString());
    }

    @Test
    public void addingPrintsKeepsThePhotobookAndPhotosOfTheirOwnSize() throws Exception {
        storage.updateCartProduct(photobook());
        // One 10x15 and one 13x18 photo in a single prints selection must end up as three stored
        // products beside the photobook. That means two prints products, one per size, with all
        // three photos kept: 1 in the book and 1 each in the prints.
        storage.addCartProductSorted(prints(1, photo("10x15", 1), photo("13x18", 2)));

        List<UserSelections> products = storage.getCartProducts();
        assertEquals(3, products.size());
        int photos = 0;
        for (UserSelections p : products) photos += p.getSelectedPhotos().size();
        assertEquals(3, photos);
    }

    @Test
    public void posterQuantityButtonsChangeTheCopiesThatTheCartKeeps() throws Exception {
        storage.updateCartProduct(poster());
        ActivityCart cart = openCart();
        // Starting from quantity 1, two increases and one decrease leave 2. The looper is idled
        // after each click so the change is applied before the row is looked up again.
        for (int button : new int[]{R.id.iv_increase, R.id.iv_increase, R.id.iv_decrease}) {
            rows(cart).getChildAt(0).findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The checks run on the current screen and on a newly opened one, so the quantity must be
        // written to storage, not only shown. Two posters at 50 give 100 for both the row and the
        // total.
        for (ActivityCart shown : new ActivityCart[]{cart, openCart()}) {
            View row = rows(shown).getChildAt(0);
            assertEquals("2 Posters", ((TextView) row.findViewById(R.id.tv_cartProductName)).getText().toString());
            assertEquals("2", ((TextView) row.findViewById(R.id.tv_quantity)).getText().toString());
            assertEquals(Price.addCurrency(context, 100f), ((TextView) row.findViewById(R.id.tv_cartProductPrice)).getText().toString());
            assertEquals(Price.addCurrency(context, 100f), ((TextView) shown.findViewById(R.id.tv_totalPrice)).getText().toString());
        }
    }

    @Test
    public void deleteRemovesTheProductAfterConfirming() throws Exception {
        ActivityCart cart = cartWithThreeProducts();

        rows(cart).getChildAt(0).findViewById(R.id.iv_cartProductDelete).performClick();
        // The delete icon asks for confirmation first; only the positive button removes the row,
        // leaving two of three in storage and on screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, storage.getCartProducts().size());
        assertEquals(2, rows(cart).getChildCount());
    }

    @Test
    public void checkoutWithoutAccountOpensLoginThenTheDetails() throws Exception {
        ActivityCart cart = cartWithThreeProducts();

        cart.findViewById(R.id.btn_checkout).performClick();
        // Checkout without an account starts the login for a result with request code 973.
        ShadowActivity.IntentForResult login = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(ActivityLogin.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(973, login.requestCode);

        // The account is saved before the result is delivered, so the cart finds a logged-in user
        // when handling RESULT_OK and moves on to the checkout details.
        new AccountRepository(context).saveAccount(new Account("Demo User", "demo@fotoland.test", "1"));
        shadowOf(cart).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(ActivityCheckoutDetails.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }
}
