/*
 * Checks the product screen against the shop server set up by the ShopStandIn rule. productList()
 * opens ActivitySelectProduct, waits until the list is shown and lays it out, so its rows can be
 * read. With the server the list shows prints, photobook and posters in that order; with the
 * server stopped it stays invisible and empty.
 */
package eu.braralix.fotoland.ui.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eu.braralix.fotoland.Await;
import eu.braralix.fotoland.R;
import eu.braralix.fotoland.ShopStandIn;
import eu.braralix.fotoland.stubs.server.ShopServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectProductTest {

    @Rule
    public final ShopStandIn shop = new ShopStandIn();

    private static RecyclerView productList() throws InterruptedException {
        // visible() attaches the window, so the list can become visible and be laid out.
        ActivitySelectProduct activity = Robolectric.buildActivity(ActivitySelectProduct.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_products);
        Await.until(() -> list.getVisibility() == View.VISIBLE);
        // Laying the list out at 720x1280 creates its child rows, so they can be counted and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void listsThePrintsPhotobookAndPostersLoadedFromTheServer() throws Exception {
        RecyclerView list = productList();

        assertEquals(3, list.getChildCount());
        assertEquals(list.getContext().getString(R.string.name_product_prints), ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(list.getContext().getString(R.string.name_product_photobook), ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(list.getContext().getString(R.string.name_product_posters), ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void withoutTheServerTheScreenKeepsLoading() throws Exception {
        // Stops the server before the screen opens, so loading the products never completes.
        ShopServer.stop();
        RecyclerView list = productList();

        // The list stays invisible and its adapter holds no products.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
