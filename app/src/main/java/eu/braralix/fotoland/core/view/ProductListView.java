/*
 * The contract for the product list screen: setLoading turns the loading state on or off, and
 * showProducts supplies the products to display.
 */
package eu.braralix.fotoland.core.view;

import eu.braralix.fotoland.common.holders.Product;

import java.util.List;

/**
 * The product list screen: a loading state, then the products.
 */
public interface ProductListView extends BaseView {

    void showProducts(List<Product> products);

    void setLoading(boolean flag);
}
