package eu.braralix.fotoland.ui.selectItem;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.mvp.view.SelectItemView;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.items.ItemCanvasMattPoster;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookLandscape;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookPortrait;
import eu.braralix.fotoland.common.holders.items.ItemPhotobookSquare;
import eu.braralix.fotoland.common.holders.items.ItemPrintOffer;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.ui.posters.ActivitySelectFormat;
import eu.braralix.fotoland.ui.selectSize.ActivitySelectSize;
import eu.braralix.fotoland.ui.selectphotos.ActivitySelectPhotos;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that serves as communication between UI and Business logic.
 */
public class SelectItemPresenter extends BasePresenter<SelectItemView> implements AdapterRvItems.OnItemSelectListener, AdapterRvItems.ViewHolderOfferBanner.OnBannerClickListener, ViewPager.OnPageChangeListener, View.OnClickListener {
  private Context context;
  private UserSelections selection;
  private List<String> itemNames;

  /**
   * bindSelection must run before any listener callback, since they all read selection or
   * itemNames.
   */
  public SelectItemPresenter(Context context) {
    this.context = context;
  }

  /**
   * Offer entries are skipped, so index i here is the i-th regular item, not the i-th list entry.
   */
  private List<String> getItemNames(List<Item> items) {
    List<String> toReturn = new ArrayList<>();

    for (Item item : items) {
      if (item instanceof ItemPrintOffer) {
        continue;
      }
      toReturn.add(item.getName());
    }

    return toReturn;
  }

  /**
   * Needs at least two items in the product; the banner opens the item at index 1.
   */
  @Override
  public void onBannerClick() {
    // as first item is print offer, second is product normal product
    selection.setSelectedItem(selection.getSelectedProduct().getItems().get(1));
    getView().openItem(selection);
  }


  /**
   * When the user selects an item, we need to check the item data and determine what is the next screen.
   * @param item the selected item
   */
  @Override
  public void onItemSelected(Item item) {
    //save item in selection
    selection.setSelectedItem(item);

    // Photobooks continue to the size screen and posters to the format screen. The item is stored
    // in the selection first so the next screen receives it.
    if (item instanceof ItemSatinPoster || item instanceof ItemCanvasMattPoster) {
      // posters continue with the format selection screen
      ActivitySelectFormat.start(context, selection, item.getCreateIntent(context));
    } else if (item instanceof ItemPhotobookLandscape ||
            item instanceof ItemPhotobookSquare ||
            item instanceof ItemPhotobookPortrait) {
      // photobooks continue with the size selection screen
      ActivitySelectSize.start(context, selection, item.getCreateIntent(context));
    } else {
      // other items skip format and size selection and go straight to the photo selection screen
      ActivitySelectPhotos.start(context, selection, item.getCreateIntent(context));
    }
  }

  /**
   * Stores the selection and binds the product's list of {@link Item} to the view
   *
   * @param selection the instance of the selection
   */
  public void bindSelection(UserSelections selection) {
    this.selection = selection;
    final Product product = selection.getSelectedProduct();

    // Names are rebuilt even without an attached view, so page callbacks still match the new
    // product.
    itemNames = getItemNames(product.getItems());
    if (getView() != null) {
      getView().setTitle(product.getName());
      getView().setItems(product.getItems(), product);
      getView().setBannerBackground(product.getBannerBackground());
      getView().setBannerResIds(product.getBannerResIds());
    }

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int i) {
    // Page i must match the i-th non-offer name; a page index past the list size throws
    // IndexOutOfBoundsException.
    getView().selectItemName(itemNames.get(i));
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onClick(View v) {
    // Every click handled here opens the prices URL; the clicked view supplies only the context.
    String url = v.getContext().getString(R.string.prices_url);
    getView().openUrl(url);
  }
}
