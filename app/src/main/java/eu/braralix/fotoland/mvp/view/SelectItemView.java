/*
 * The contract for the item selection screen: it sets the title, the items together with their
 * product, the banner background and images, marks an item by name, and opens either an item with
 * the user's selections or a web address.
 */
package eu.braralix.fotoland.mvp.view;

import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.core.view.BaseView;

import java.util.ArrayList;

public interface SelectItemView extends BaseView {
    void setTitle(String title);

    void setItems(ArrayList<Item> items, Product product);

    void setBannerBackground(int backgroundRes);

    void setBannerResIds(int[] resIds);

    void selectItemName(String name);

    void openItem(UserSelections selections);

    void openUrl(String url);
}
