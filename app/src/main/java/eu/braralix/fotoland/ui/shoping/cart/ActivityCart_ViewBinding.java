/*
 * Finds the cart screen's five views inside a source view and stores them in the ActivityCart
 * fields, then sets those fields back to null on unbind. The constructor fills every field, and
 * unbind can succeed only once for each binding.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.braralix.fotoland.R;

public class ActivityCart_ViewBinding implements Unbinder {
  private ActivityCart target;

  public ActivityCart_ViewBinding(ActivityCart target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source or the view has a
    // different type.
    target.mRvCartProducts = Utils.findRequiredViewAsType(source, R.id.rv_cartProducts, "field 'mRvCartProducts'", RecyclerView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'mTvTotalPrice'", TextView.class);
    target.mBtnAddProduct = Utils.findRequiredViewAsType(source, R.id.btn_addProduct, "field 'mBtnAddProduct'", Button.class);
    target.mBtnCheckout = Utils.findRequiredViewAsType(source, R.id.btn_checkout, "field 'mBtnCheckout'", Button.class);
    target.txtCartEmpty = Utils.findRequiredViewAsType(source, R.id.txtCartEmpty, "field 'txtCartEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityCart target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call fails the null check above.
    this.target = null;

    target.mRvCartProducts = null;
    target.mTvTotalPrice = null;
    target.mBtnAddProduct = null;
    target.mBtnCheckout = null;
    target.txtCartEmpty = null;
  }
}
