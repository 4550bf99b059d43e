/*
 * Feeds a RecyclerView with the items of one product, optionally headed by a print offer banner.
 * When the first list entry is an ItemPrintOffer, position 0 gets view type 2 and a banner holder
 * whose layout and click listener depend on the product type. Every other position gets view type
 * 1 and an item row holder. Both holder kinds are filled through bind(Item). Row taps report the
 * Item to the item listener, banner taps call the banner listener, and the price button uses the
 * plain click listener.
 */
package eu.braralix.fotoland.ui.selectItem;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.Item;
import eu.braralix.fotoland.common.holders.Product;
import eu.braralix.fotoland.common.holders.items.ItemPrintOffer;
import eu.braralix.fotoland.common.holders.items.ItemSatinPoster;
import eu.braralix.fotoland.common.views.CustomTypefaceSpan;
import eu.braralix.fotoland.common.views.TypefaceProvider;

import java.util.ArrayList;

/**
 * Recycler view adapter for the item list on the select item page
 */
public class AdapterRvItems extends RecyclerView.Adapter<AdapterRvItems.BaseViewHolder> {
  private Context context;
  /**
   * The list is stored as given, so the adapter reads the caller's list directly; an offer entry,
   * when present, sits at index 0 and is counted by getItemCount.
   */
  private ArrayList<Item> items;
  private OnItemSelectListener itemListener;
  private ViewHolderOfferBanner.OnBannerClickListener bannerListener;
  private View.OnClickListener clickListener;
  /**
   * Layout and label choices read this product's type, so it must be non-null before any holder is
   * created or bound.
   */
  private Product product;

  AdapterRvItems(Context context, ArrayList<Item> items, OnItemSelectListener listener,
                 ViewHolderOfferBanner.OnBannerClickListener bannerClickListener, View.OnClickListener clickListener, Product product) {
    this.context = context;
    this.items = items;
    this.itemListener = listener;
    this.bannerListener = bannerClickListener;
    this.clickListener = clickListener;
    this.product = product;
  }

  /**
   * POSTERS and PHOTOBOOK get their own banner layouts; any other product type falls back to the
   * prints layout.
   */
  private int getOfferLayoutRes() {
    if (product.getProductType() == ProductType.POSTERS) {
      return R.layout.poster_offer_item;
    } else if (product.getProductType() == ProductType.PHOTOBOOK) {
      return R.layout.photobook_offer_item;
    }
    return R.layout.prints_offer_item;
  }

  /**
   * Returns null for posters and photobooks, so their banner ignores taps, because the holder
   * checks the listener before calling it; other types get the listener passed to the constructor.
   */
  private ViewHolderOfferBanner.OnBannerClickListener getBannerListener() {
    if (product.getProductType() == ProductType.POSTERS) {
      return null;
    }
    return product.getProductType() != ProductType.PHOTOBOOK ? bannerListener : null;
  }

  private boolean hasPrintOffer() {
    // The size check keeps get(0) from failing on an empty list, which simply has no banner.
    return items.size() != 0 && items.get(0) instanceof ItemPrintOffer;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int i) {
    Item item = items.get(i);

    if (getItemViewType(i) == 1) {
      if (hasPrintOffer()) {
        i--;
      }
      holder.bind(item);
    }

    if (getItemViewType(i) == 2) {
      holder.bind(item);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  @Override
  public int getItemViewType(int position) {
    // For example, a list of [offer, matte, glossy] gives types 2, 1, 1, while [matte, glossy]
    // gives 1, 1, since only index 0 can ever be a banner.
    if (hasPrintOffer() && position == 0) {
      return 2;
    }
    return 1;
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int offerBannerViewType = 2;
    if (viewType == offerBannerViewType) {
      return new ViewHolderOfferBanner(LayoutInflater.from(context).inflate(getOfferLayoutRes(), parent, false), getBannerListener());
    }
    return new ViewHolderItem(LayoutInflater.from(context).inflate(R.layout.prints_item, parent, false), itemListener, clickListener, product);
  }

  /**
   * Listener to give feedback on item selection
   */
  public interface OnItemSelectListener {
    void onItemSelected(Item item);
  }

  /**
   * ViewHolder for the items in the list
   */
  public static class ViewHolderItem extends BaseViewHolder {
    ImageView ivIcon;
    TextView tvName;
    TextView tvDescription;
    ImageButton btnItemSelect;
    Button btnSeePrices;
    TextView tv_offer;
    ViewGroup container;
    private OnItemSelectListener itemListener;
    private View.OnClickListener priceClickListener;
    private Product product;

    ViewHolderItem(View itemView, OnItemSelectListener listener, View.OnClickListener priceClickListener, Product product) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.itemListener = listener;
      this.priceClickListener = priceClickListener;
      this.product = product;
    }

    private String getProductTypeName() {
      if (product.getProductType() == ProductType.PHOTOBOOK) {
        return itemView.getContext().getString(R.string.name_product_photobook);
      }
      return itemView.getContext().getString(R.string.prints);
    }

    /**
     * Posters are labelled by material: satin as paper, and any other poster item as waterproof.
     * Other products use the product type name, and every non-photobook type reads as prints.
     */
    private String getDescriptionLabel(Item item) {
      if (product.getProductType() == ProductType.POSTERS) {
        if (item instanceof ItemSatinPoster) {
          return itemView.getContext().getString(R.string.paper);
        } else {
          return itemView.getContext().getString(R.string.waterproof);
        }
      }

      return getProductTypeName();
    }

    private void bindDescription(Item item) {
      if (product.getProductType() == ProductType.POSTERS) {
        int grammage;
        // Satin posters show 260 and all other posters show 280 in the grams-per-square-metre
        // string.
        if (item instanceof ItemSatinPoster) {
          grammage = 260;
        } else {
          grammage = 280;
        }
        tvDescription.setText(itemView.getContext().getString(R.string.grsqm, grammage));
      } else {

        // With one size its name is shown; with more, the count is formatted in, so three sizes
        // pass 3 to description_item_regular. A null or empty size list leaves the text that bind
        // cleared.
        if (item.getSizes() != null) {
          if (item.getSizes().size() == 1) {
            tvDescription.setText(item.getSizes().get(0).getSizeName());
          }

          if (item.getSizes().size() > 1) {
            tvDescription.setText(itemView.getContext().getString(R.string.description_item_regular, item.getSizes().size()));
          }
        }
      }
    }

    @Override
    public void bind(final Item item) {
      String description = getDescriptionLabel(item);
      Typeface boldTypeface = TypefaceProvider.getInstance().getTypeface(tvName.getContext(), "segouiBold");
      Typeface lightTypeface = TypefaceProvider.getInstance().getTypeface(tvName.getContext(), "segoui");

      // the first word is shown bold, the second one light
      String name;
      // When language_reverted is set, the product label leads and the lowercased item name
      // follows; otherwise the two are swapped. For an item "Matte" with the label "Prints", the
      // unreverted text becomes "matte Prints".
      if (tvName.getContext().getResources().getBoolean(R.bool.language_reverted)) {
        name = item.getName().toLowerCase();
      } else {
        String lowerName = item.getName().toLowerCase();
        name = description;
        description = lowerName;
      }


      SpannableStringBuilder texts = new SpannableStringBuilder(String.format("%s %s", description, name));
      // The bold span covers indices 0 to description.length(), and the light span starts one past
      // that, skipping the joining space; for "matte Prints" that is 0–5 bold and 6–12 light.
      texts.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, description.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      texts.setSpan(new CustomTypefaceSpan("", lightTypeface), description.length() + 1, description.length() + 1 + name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

      tvName.setText(texts);

      // The text is cleared first because bindDescription sets nothing for non-poster items
      // without sizes, and a recycled row would otherwise show the previous item's description.
      tvDescription.setText("");
      bindDescription(item);

      ivIcon.setImageResource(item.getIconRes());
      btnItemSelect.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemSelected(item);
          }
        }
      });

      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onItemSelected(item);
          }
        }
      });

      // An offer description swaps the price button for the offer text, so exactly one of the two
      // is visible in each row.
      final boolean hasOffer = !TextUtils.isEmpty(item.getOfferDescription());
      btnSeePrices.setVisibility(hasOffer ? View.GONE : View.VISIBLE);
      tv_offer.setVisibility(hasOffer ? View.VISIBLE : View.GONE);
      if (hasOffer) {
        tv_offer.setText(item.getOfferDescription());
      }

      // Both branches reset the text, background and clickability because a recycled holder may
      // still carry the other state.
      String yellowButtonText = item.getYellowButtonText();
      if (yellowButtonText != null) {
        btnSeePrices.setText(yellowButtonText);
        btnSeePrices.setBackgroundResource(R.drawable.bkg_yelow_unselected);
        btnSeePrices.setClickable(false);
      } else {
        btnSeePrices.setText(R.string.prices_list);
        btnSeePrices.setOnClickListener(priceClickListener);
        btnSeePrices.setBackgroundResource(R.drawable.round_yellow_button);
        btnSeePrices.setClickable(true);
      }
    }
  }


  public static class ViewHolderOfferBanner extends BaseViewHolder {
    TextView tv_title, tv_sub_title; // optional might be present on offers block
    private OnBannerClickListener itemListener;

    public ViewHolderOfferBanner(View itemView, OnBannerClickListener onBannerClickListener) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.itemListener = onBannerClickListener;
    }

    @Override
    public void bind(Item item) {
      // The cast holds only because this holder is created for view type 2, which getItemViewType
      // returns only when index 0 is an ItemPrintOffer.
      ItemPrintOffer offer = (ItemPrintOffer) item;
      if (tv_title != null) {
        tv_title.setText(offer.getOfferTitle());
      }
      if (tv_sub_title != null) {
        tv_sub_title.setText(offer.getOfferSubTitle());
      }

      // The tap reports no item, only that the banner was tapped, and a null listener makes it do
      // nothing.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemListener != null) {
            itemListener.onBannerClick();
          }
        }
      });
    }

    public interface OnBannerClickListener {
      void onBannerClick();
    }
  }


  public static class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
      super(itemView);
    }

    public void bind(Item item) {
    }
  }


}
