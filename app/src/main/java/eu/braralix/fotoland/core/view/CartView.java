/*
 * The contract CartPresenter uses to update the cart screen: the product list, single-row
 * refreshes, the total price text, whether checkout is allowed, and the minimum-order notice.
 */
package eu.braralix.fotoland.core.view;

import eu.braralix.fotoland.common.holders.UserSelections;

import java.util.List;

/**
 * The cart screen as CartPresenter drives it.
 */
public interface CartView extends BaseView {

    void notifyItemChanged(int position);

    void setCartProducts(List<UserSelections> selections);

    void setCheckoutEnabled(boolean enabled);

    void setTotalPrice(String price);

    void prepareAddProduct();

    void showMinimumOrderMessage();
}
