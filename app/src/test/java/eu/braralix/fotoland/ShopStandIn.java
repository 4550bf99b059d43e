/*
 * JUnit rule: before starts ShopServer and after stops it. loadPrices runs the real price
 * controller against that server and waits for the listener.
 */
package eu.braralix.fotoland;

import android.net.Uri;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import eu.braralix.fotoland.stubs.server.ShopServer;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.GetProductsAndPricesController;

/** Runs the shop server stand-in on the app's API port around each test, and loads its prices. */
public final class ShopStandIn extends ExternalResource {

    @Override
    protected void before() {
        // The port comes from the api_base_url string, so the app's own requests reach this
        // server. Uri.getPort gives -1 when that url has no explicit port.
        ShopServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    @Override
    protected void after() {
        ShopServer.stop();
    }

    public AvailableSizes loadPrices() throws InterruptedException {
        AvailableSizes[] sizes = new AvailableSizes[1];
        GetProductsAndPricesController prices = new GetProductsAndPricesController(RuntimeEnvironment.getApplication(), "1");
        prices.setListener(loaded -> sizes[0] = loaded);
        prices.start();
        // The result of the wait is ignored; if no sizes arrived in time, the method returns null.
        Await.until(() -> sizes[0] != null);
        return sizes[0];
    }
}
