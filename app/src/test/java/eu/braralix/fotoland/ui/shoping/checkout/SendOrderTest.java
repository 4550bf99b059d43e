/*
 * Runs the order-sending screen against ShopServer, after setup has built an already uploaded cart
 * of two print selections. Setup saves each selection's print-ready package and upload details,
 * plus the contact and delivery info the screen receives as its "info" extra. send opens the
 * screen, checks the cash or online radio button and clicks send. Results are read back through
 * ShopServer.getOrder("1001") and the latest dialog's message. Online orders go through pay, which
 * opens PayActivity and feeds its result code back. info must be complete before send, and
 * ShopServer.setPaid must come before a payment result can end in success.
 */
package eu.braralix.fotoland.ui.shoping.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.stubs.server.ShopServer;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.shoping.checkout.holders.DeliveryOption;
import eu.braralix.fotoland.ui.shoping.checkout.pay.PayActivity;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.Price;
import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendOrderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CartStorage storage = CartStorage.getInstance(context);
    /**
     * Filled in setup and handed to the screen as the "info" extra; a test may change it before
     * send, as the missing-files test does.
     */
    private final UserCheckoutInfo info = new UserCheckoutInfo();

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    /** An uploaded cart of 3 regular prints (9x13 glossy, 1.2 lei) and 3 square prints (package 25 lei). */
    @Before
    public void uploadedCartAndCheckoutDetails() throws Exception {
        // Account id "1"; serverErrorShowsTheErrorDialog overwrites it with id "999" to get the
        // error path.
        new AccountRepository(context).saveAccount(new Account("Demo User", "demo@fotoland.test", "1"));
        AvailableSizes sizes = shop.loadPrices();
        assertTrue(sizes != null);
        ProductPrints product = new ProductPrints(context, sizes);
        List<UserSelections> cart = new ArrayList<>();
        for (int id = 1; id <= 2; id++) {
            UserSelections selections = new UserSelections(id);
            // The loop uses items 1 and 2 of the prints product, each with its first size and
            // paper and one photo ordered 3 times.
            Item item = product.getItems().get(id);
            item.setSelectedSize(item.getSizes().get(0));
            item.setSelectedPaper(item.getPapers().get(0));
            selections.setSelectedProduct(product);
            selections.setSelectedItem(item);
            Photo photo = new Photo();
            photo.setPhotoPath("/photos/" + id + ".jpg");
            photo.setQuantity(3);
            photo.setSize(item.getSelectedSize());
            selections.getSelectedPhotos().add(photo);
            // The package is keyed by the selection id, and its maps are keyed by
            // photo.getFileKey(). They give 1800x1200 pixels, the upload name Image_1.jpg or
            // Image_2.jpg and 5000 bytes, which the stored order must repeat.
            PrintReadyPackage prp = new PrintReadyPackage(id);
            prp.getPhotosSizeMap().put(photo.getFileKey(), new Pair<>(1800, 1200));
            prp.getMapFileToUploadName().put(photo.getFileKey(), "Image_" + id + ".jpg");
            prp.getMapFileNameToSize().put(photo.getFileKey(), 5000L);
            storage.savePrintReadyPackage(prp);
            // Only the entry at index 3 is checked later: the order's folder must equal "1_42".
            storage.saveUploadDetails(id, new String[]{"FTP_USERNAME", "FTP_PASSWORD", "127.0.0.1", "1_42", "2121"});
            // Also stored in the cart so the tests can check that a successful order empties it
            // and a failed one keeps both products.
            storage.updateCartProduct(selections);
            cart.add(selections);
        }
        info.setCartProducts(cart);
        info.setUserFullName("Demo User");
        info.setUserPhoneNumber("0700000000");
        info.setmUserEmail("demo@fotoland.test");
        info.setAddressArray(new String[]{"40", "4001", "Main", "1", "", "", "", "", ""});
        // Gson reads the lenient JSON into a DeliveryOption with price 20, so the cash total is 3
        // x 1.2 = 3.6, plus 25, plus 20, giving 48.6.
        info.setDeliveryMethod(new Gson().fromJson("{id:1,name:'Courier',price:20}", DeliveryOption.class));
    }

    @Test
    public void cashOrderIsStoredWithTheCartsProductsAndPrices() throws Exception {
        SendOrderActivity activity = send(false);
        // The order result arrives asynchronously, so the test polls until some dialog with a
        // message is shown.
        Await.until(() -> dialogMessage() != null);

        assertEquals(context.getString(R.string.order_success_message), dialogMessage());
        JsonObject order = ShopServer.getOrder("1001");
        JsonArray products = order.getAsJsonArray("products");
        assertEquals(1, products.get(0).getAsJsonObject().get("type").getAsInt());
        // 3.6 is 3 copies at 1.2 for the first product, and payType 0 comes from choosing cash.
        assertEquals(3.6, products.get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        JsonObject photo = products.get(0).getAsJsonObject().getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals("Image_1.jpg", photo.get("filename").getAsString());
        assertEquals(5000, photo.get("filesize").getAsLong());
        assertEquals(1800, photo.get("width").getAsInt());
        assertEquals(4, products.get(1).getAsJsonObject().get("type").getAsInt());
        assertEquals(25, products.get(1).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertEquals(0, order.get("payType").getAsInt());
        assertEquals("1_42", order.get("folder").getAsString());
        assertTrue(storage.getCartProducts().isEmpty());
        assertEquals(Price.addCurrency(context, 48.6f), ((TextView) activity.findViewById(R.id.txtTotalPrice)).getText().toString());
    }

    @Test
    public void onlineOrderSucceedsOnlyOncePaid() throws Exception {
        SendOrderActivity activity = send(true);
        ShadowActivity shadow = shadowOf(activity);
        // The payment screen is started for a result, so the test waits until that start is
        // recorded and then takes it.
        Await.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult payment = shadow.getNextStartedActivityForResult();
        assertEquals(PayActivity.REQUEST_CODE, payment.requestCode);

        // This first result arrives before order 1001 is marked paid, so no dialog may appear and
        // the send button must stay visible for another try.
        shadow.receiveResult(payment.intent, pay(payment.intent), null);
        assertNull(dialogMessage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSendOrder).getVisibility());

        ShopServer.setPaid("1001");
        // After setPaid the same payment result must end in the success message.
        shadow.receiveResult(payment.intent, pay(payment.intent), null);
        assertEquals(context.getString(R.string.order_success_message), dialogMessage());
    }

    @Test
    public void aProductWithoutPrintReadyFilesLeavesTheLaterOnesInTheOrder() throws Exception {
        UserSelections withoutFiles = new UserSelections(3);
        withoutFiles.setSelectedProduct(info.getCartProducts().get(0).getSelectedProduct());
        withoutFiles.setSelectedItem(info.getCartProducts().get(0).getSelectedItem());
        // A selection with id 3 and no saved print-ready package is put first; the order must
        // still hold the two products after it.
        info.getCartProducts().add(0, withoutFiles);
        send(false);
        Await.until(() -> dialogMessage() != null);

        assertEquals(2, ShopServer.getOrder("1001").getAsJsonArray("products").size());
    }

    @Test
    public void serverErrorShowsTheErrorDialog() throws Exception {
        // Replaces the setup account with user "999"; sending must show the error message and
        // leave both products in the cart.
        new AccountRepository(context).saveAccount(new Account("Nobody", "nobody@fotoland.test", "999"));
        send(false);
        Await.until(() -> dialogMessage() != null);

        assertEquals(context.getString(R.string.order_error_message), dialogMessage());
        assertEquals(2, storage.getCartProducts().size());
    }

    private SendOrderActivity send(boolean online) {
        Intent intent = new Intent(context, SendOrderActivity.class).putExtra("info", info);
        SendOrderActivity activity = Robolectric.buildActivity(SendOrderActivity.class, intent).setup().get();
        ((RadioButton) activity.findViewById(online ? R.id.rbOnline : R.id.rbCash)).setChecked(true);
        // The pay type radio is checked before the click, so the chosen branch is taken when
        // sending.
        activity.findViewById(R.id.btnSendOrder).performClick();
        return activity;
    }

    /** Opens the payment screen on the stand-in's page and gives its result code. */
    private int pay(Intent intent) throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        WebView webView = pay.findViewById(R.id.webView);
        // The page loaded in the WebView is fetched directly, and with redirects off its Location
        // header can be read instead of followed.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        // That Location is handed to the WebView's client as if the page had navigated there; the
        // client must finish PayActivity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page.getHeaderField("Location"));
        assertTrue(pay.isFinishing());
        return shadowOf(pay).getResultCode();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet, which is what the waits poll on;
        // android.R.id.message is the message view of an AlertDialog.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
