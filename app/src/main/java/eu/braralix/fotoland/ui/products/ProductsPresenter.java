/*
 * Loads the stored account, fetches products and prices through a controller, and turns the result
 * into the product list shown by the view. It also handles a tap on a product. The activity
 * attaches the view before calling loadAccountAndProducts, which uses getView to show loading, and
 * the controller reports back through onSuccess. detachView ends the controller. A tap opens a web
 * page for the extra product, shows a warning when a product has no items, and otherwise starts
 * item selection with a new UserSelections.
 */
package eu.braralix.fotoland.ui.products;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.products.ProductPhotobook;
import eu.braralix.fotoland.common.holders.products.ProductPosters;
import eu.braralix.fotoland.common.holders.products.ProductPrints;
import eu.braralix.fotoland.common.web.WebViewActivity;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.util.RandomRegistry;
import eu.braralix.fotoland.core.view.ProductListView;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.selectItem.ActivitySelectItem;
import eu.braralix.fotoland.ui.shoping.prices.AvailableSizes;
import eu.braralix.fotoland.ui.shoping.prices.GetProductsAndPricesController;

import java.util.ArrayList;

public class ProductsPresenter extends BasePresenter<ProductListView> implements AdapterRvProducts.OnProductSelectedListener, GetProductsAndPricesController.GetProductsAndPricesListener {

    private GetProductsAndPricesController productsController;
    private AccountRepository accountRepository;
    private Context context;

    public ProductsPresenter(Context context) {
        this.context = context;
    }

    /**
     * The list always holds three products in this order: prints, photobook, posters. All three
     * are built from the same available sizes.
     */
    private ArrayList<Product> buildProducts(AvailableSizes availableSizes) {
        ArrayList<Product> products = new ArrayList<>();
        products.add(new ProductPrints(context, availableSizes));
        products.add(new ProductPhotobook(context, availableSizes));
        products.add(new ProductPosters(context, availableSizes));
        return products;
    }

    /**
     * The presenter registers itself as the listener before start, so results reach onSuccess.
     */
    private void loadProducts(String accountId) {
        productsController = new GetProductsAndPricesController(context, accountId);
        productsController.setListener(this);
        productsController.start();
    }


    @Override
    public void onProductSelected(Product product) {
        if (product.getProductType() == ProductType.EXTRA) {
            // context must be an AppCompatActivity instance, or this cast throws ClassCastException.
            WebViewActivity.start((AppCompatActivity) context, " https://www.printshop.example/", context.getString(R.string.extra));
        } else if (product.getItems() == null || product.getItems().size() == 0) {
            Toast.makeText(context, "No Items to select", Toast.LENGTH_LONG).show();
        } else {
            // Each selection gets a fresh UserSelections, built from the next int of the
            // registry's provider.
            UserSelections userSelections = new UserSelections(RandomRegistry.INSTANCE.getProvider().nextInt());
            userSelections.setSelectedProduct(product);
            ActivitySelectItem.start(context, userSelections);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // The controller is still null if the view is detached before loadAccountAndProducts has
        // run.
        if (productsController != null) {
            productsController.onDestroy();
        }
    }

    public void loadAccountAndProducts() {
        getView().setLoading(true);
        accountRepository = new AccountRepository(context);
        Account account = accountRepository.loadAccount();
        // The ID stays null when no account is stored or the account has no user ID, and the
        // controller is then created with null.
        String accountId = null;
        if (account != null) {
            if (account.getUserId() != null) {
                accountId = account.getUserId();
            }
        }
        loadProducts(accountId);
    }

    @Override
    public void onSuccess(AvailableSizes availableSizes) {
        // The spinner is hidden before the products are shown.
        getView().setLoading(false);
        getView().showProducts(buildProducts(availableSizes));
    }


}
