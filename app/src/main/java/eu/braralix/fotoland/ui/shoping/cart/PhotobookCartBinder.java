/*
 * Fills a cart row for a photobook. It hides the single image and the poster and shows the first
 * page as a collage under a template mask chosen by item type and size. It also writes the book
 * name, the size with the page count, and the computed price. Two static tables keyed by type and
 * size supply the mask image and the collage margins. A combination missing from them leaves the
 * row's current mask and margins in place. The base binder runs first, and this class overrides
 * what it needs.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.ui.photobook.display.Page;
import eu.braralix.fotoland.ui.photobook.display.PhotobookUtils;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PhotobookCartBinder extends CartProductBinder {

    /**
     * Both maps use keys from makeKey. The lookup in bindCartProduct must build the key the same
     * way or nothing matches.
     */
    private final static Map<String, Integer> templateImages = new HashMap<>();
    private final static Map<String, Integer> collageMargins = new HashMap<>();

    static {
        templateImages.put(makeKey(ItemType.LANDSCAPE, Size.Companion.from("30x20")), R.drawable.template_landscape_3_2);
        templateImages.put(makeKey(ItemType.LANDSCAPE, Size.Companion.from("20x15")), R.drawable.template_landscape_4_3);
        templateImages.put(makeKey(ItemType.SQUARE, Size.Companion.from("20x20")), R.drawable.template_square);
        templateImages.put(makeKey(ItemType.SQUARE, Size.Companion.from("30x30")), R.drawable.template_square);
    }

    static {
        // Both square sizes share one margin array; the two landscape sizes each have their own.
        collageMargins.put(makeKey(ItemType.LANDSCAPE, Size.Companion.from("30x20")), R.array.landscape_3_2_cart_collage_margins);
        collageMargins.put(makeKey(ItemType.LANDSCAPE, Size.Companion.from("20x15")), R.array.landscape_4_3__cart_collage_margins);
        collageMargins.put(makeKey(ItemType.SQUARE, Size.Companion.from("20x20")), R.array.square_cart_collage_margins);
        collageMargins.put(makeKey(ItemType.SQUARE, Size.Companion.from("30x30")), R.array.square_cart_collage_margins);
    }

    /**
     * Joins the enum name and the size's display text with a colon. Sizes with the same display
     * text therefore share a key.
     */
    private static String makeKey(ItemType itemType, Size size) {
        return itemType.name() + ":" + size.getSizeToDisplay();
    }

    /**
     * The array needs at least four dp values in the order left, top, right, bottom. The view's
     * layout params must be FrameLayout.LayoutParams or the cast throws.
     */
    private void applyMargins(View v, int[] margins) {
        FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) v.getLayoutParams();
        lps.leftMargin = MiscUtils.dpToPxDefault(margins[0]);
        lps.topMargin = MiscUtils.dpToPxDefault(margins[1]);
        lps.rightMargin = MiscUtils.dpToPxDefault(margins[2]);
        lps.bottomMargin = MiscUtils.dpToPxDefault(margins[3]);
    }


    @Override
    public void bindCartProduct(AdapterRvCartProducts.ViewHolderCartProduct holder, UserSelections cart) {
        // The base binder runs first, so anything it sets on the views below is overwritten here.
        super.bindCartProduct(holder, cart);

        // A recycled row may come from another product type, so the single image and poster are
        // hidden and the mask is shown explicitly on every bind.
        holder.mIvCartProductImage.setVisibility(View.GONE);

        holder.poster.setVisibility(View.GONE);

        holder.ivPhotoBookCollageMask.setVisibility(View.VISIBLE);
        String key = makeKey(cart.getSelectedItem().getItemType(), cart.getSelectedItem().getSelectedSize());
        // With no template for the key, get returns null and unboxing it throws a
        // NullPointerException. That exception is caught here, so the mask keeps whatever image it
        // had.
        try {
            holder.ivPhotoBookCollageMask.setImageResource(templateImages.get(key));
        } catch (Exception ex) {
            //do not do anything
            //fallback to old image
        }
        holder.layout_image.setVisibility(View.VISIBLE);

        // The cart needs at least one photobook page, otherwise get(0) throws.
        Page page = cart.getPhotoBookPages().get(0);

        holder.tv_caption.setText(page.getTitle());
        holder.tv_caption.setVisibility(TextUtils.isEmpty(page.getTitle()) ? View.GONE : View.VISIBLE);

        RelativeLayout.LayoutParams layoutParamsEdit = (RelativeLayout.LayoutParams) holder.mTvCartProductEdit.getLayoutParams();
        // The cast relies on the edit label sitting in a RelativeLayout; its top margin is reset
        // to 0 dp on every bind.
        layoutParamsEdit.topMargin = (int) MiscUtils.dpToPx(0.0F, holder.getContext());

        // The collage is set up from the first page: ratio from the item, then layout type,
        // schema-only flag and background, before fillPhotos places the photos. The text view
        // listener stays off in the cart.
        int[] ratio = PhotobookUtils.getCustomRatio(cart.getSelectedItem());
        holder.iv_photo.setRatio(ratio[0], ratio[1]);
        holder.iv_photo.setLayoutType(page.getLayoutType());
        holder.iv_photo.setOnlySchema(page.isOnlySchema());
        holder.iv_photo.setDefaultBg(page.getBackgroundColor());
        holder.iv_photo.setUseTextViewListener(false);

        PhotobookUtils.fillPhotos(holder.getContext(), page, holder.iv_photo, true);
        // languageReverted comes from the base binder. When it is set, the name uses the item's
        // own name in lower case. Otherwise it uses the item type's enum name, lowered and passed
        // through MiscUtils.capitalize, so SQUARE becomes "square" before that call.
        if (languageReverted) {
            holder.mTvCartProductName.setText(holder.getContext().getString(R.string.book, cart.getSelectedItem().getName().toLowerCase(Locale.getDefault())));
        } else {
            holder.mTvCartProductName.setText(holder.getContext().getString(R.string.book, MiscUtils.capitalize(cart.getSelectedItem().getItemType().name().toLowerCase(Locale.getDefault()))));
        }
        Size s = cart.getSelectedItem().getSelectedSize();
        // Width and height are cast to int, so any fractional part is dropped.
        holder.mTvCartProductItemType.setText(holder.getContext().getString(R.string.card_subtitle_template, (int)s.getWidth(), (int)s.getHeight(), PhotobookUtils.countPhotoPages(cart.getPhotoBookPages())));

        // The price is computed again from all pages on every bind rather than cached.
        String price = Price.computePricePhotobook(holder.getContext(), cart.getPhotoBookPages(), cart);
        holder.mTvCartProductPrice.setText(price);

        // This reuses the template key. Sizes with no entry keep the layout's current margins.
        Integer margins = collageMargins.get(key);
        if(margins != null) {
            // getIntArray reads the dp values that applyMargins converts to pixels.
            applyMargins(holder.layout_image, holder.layout_image.getContext().getResources().getIntArray(margins));
        }
    }

}
