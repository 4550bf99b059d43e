/*
 * Shows the cart's products. CartPresenter fills the list, the total and the checkout state
 * through the CartView methods and receives the row actions from the adapter. Results from screens
 * opened here come back in onActivityResult. Code 973 lets checkout go on, while 106 and 107 carry
 * an edited product that is saved to CartStorage before the presenter refreshes.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.core.base.BaseActivity;
import eu.braralix.fotoland.core.view.CartView;

import java.util.List;

/**
 * The cart: its products with prices and the total, add product and checkout.
 */
public class ActivityCart extends BaseActivity implements CartView {

    RecyclerView mRvCartProducts;
    TextView mTvTotalPrice;
    Button mBtnAddProduct;
    Button mBtnCheckout;
    TextView txtCartEmpty;

    private CartPresenter presenter;
    private AdapterRvCartProducts adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ActivityCart.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cart;
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.cart);
    }

    @Override
    protected boolean showCartIcon() {
        return false;
    }

    @Override
    protected void init() {
        // The presenter is built and attached first because the adapter below takes it as the
        // row-action listener.
        presenter = new CartPresenter(this);
        presenter.attachView(this);
        // The adapter has to exist by the time linkUI sets it on the list; until the presenter
        // sends products it shows an empty list.
        adapter = new AdapterRvCartProducts(presenter);
    }

    @Override
    protected void linkUI() {
        super.linkUI();
        mRvCartProducts.setLayoutManager(new LinearLayoutManager(this));
        mRvCartProducts.setAdapter(adapter);
    }

    @Override
    protected void setData() {
        super.setData();
        // The presenter's first data reaches the adapter, the total and the checkout button from
        // here on.
        presenter.initialize();
    }

    @Override
    protected void setActions() {
        super.setActions();
        mBtnAddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addProduct();
            }
        });
        mBtnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCheckoutClicked();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 973) {
            presenter.proceedToCheckout();
        } else if (requestCode == 106 || requestCode == 107) {
            // The edited selections replace the stored cart entry, and the presenter refreshes
            // only after the save, so it works from the saved version.
            UserSelections edited = (UserSelections) data.getSerializableExtra("userSelection");
            CartStorage.getInstance(this).updateCartProduct(edited);
            presenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before the base teardown so no presenter callback reaches the view while it is
        // being destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setCartProducts(List<UserSelections> selections) {
        adapter.setCartProducts(selections);
    }

    @Override
    public void setCheckoutEnabled(boolean enabled) {
        mBtnCheckout.setEnabled(enabled);
        // A disabled checkout is taken as an empty cart, so the empty-cart text is visible exactly
        // when the button is off.
        txtCartEmpty.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTotalPrice(String price) {
        mTvTotalPrice.setText(price);
    }

    @Override
    public void prepareAddProduct() {
        // Adding a product simply closes the cart, which brings the screen underneath back on top.
        finish();
    }

    @Override
    public void showMinimumOrderMessage() {
        Toast.makeText(this, R.string.minimum_order_message, Toast.LENGTH_LONG).show();
    }
}
