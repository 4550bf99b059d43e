/*
 * Screen that lists products in a vertical RecyclerView and shows a spinner while they load. init
 * creates the presenter, attaches it, starts loading and sets up the adapter, with the presenter
 * as the adapter's selection listener. The presenter calls back through setLoading and
 * showProducts. The toolbar's account icon opens the account screen, and onDestroy detaches the
 * presenter so it can end its controller.
 */
package eu.braralix.fotoland.ui.products;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.core.view.ProductListView;
import eu.braralix.fotoland.ui.account.ActivityAccount;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectProduct extends BaseActivity implements ProductListView {


    RecyclerView mRvProducts;

    ContentLoadingProgressBar loading;

    private ProductsPresenter presenter;
    private AdapterRvProducts adapter;

    /**
     * The NEW_TASK and CLEAR_TASK flags drop the existing task, so this screen becomes the root of
     * a new one.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ActivitySelectProduct.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    /**
     * Opens the screen on top of the current back stack, without the flags that start uses.
     */
    public static void launch(Context context) {
        Intent starter = new Intent(context, ActivitySelectProduct.class);
        context.startActivity(starter);
    }


    @Override
    public void showProducts(List<Product> products) {
        // The presenter calls this after a successful load, and the whole list is redrawn.
        adapter.setProducts(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean flag) {
        if (flag) {
            // INVISIBLE keeps the list's space in the layout while the spinner shows.
            // ContentLoadingProgressBar may delay its show and hide so that a very short load does
            // not flash the spinner.
            mRvProducts.setVisibility(View.INVISIBLE);
            loading.show();
        } else {
            mRvProducts.setVisibility(View.VISIBLE);
            loading.hide();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screenTitle_select_product);
    }

    @Override
    protected void init() {
        super.init();

        mRvProducts.setLayoutManager(new LinearLayoutManager(this));
        presenter = new ProductsPresenter(this);
        presenter.attachView(this);
        presenter.loadAccountAndProducts();
        adapter = new AdapterRvProducts(this, new ArrayList<Product>(), presenter);
        mRvProducts.setAdapter(adapter);
    }

    @Override
    protected void setActions() {
        super.setActions();
        // The toolbar's account icon is the way to the account screen.
        findViewById(R.id.img_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAccount.launch(ActivitySelectProduct.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching also lets the presenter end its products controller, if one was started.
        presenter.detachView();
    }


}
