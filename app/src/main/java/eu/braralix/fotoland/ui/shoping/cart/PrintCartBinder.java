/*
 * Fills a cart row for print products, and for photobook rows sent through it: it shows the framed
 * photo view and hides the poster views. It moves the edit label by orientation, sets frame
 * margins and size from dimension resources by item type, and loads the first photo with Glide.
 * The name, price and free-print text come from an Invoice computed over the selected photos.
 * Quantity buttons are hidden for these rows, and the delete button is hidden for free rows.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.ui.shoping.cart.AdapterRvCartProducts.ViewHolderCartProduct;
import eu.braralix.fotoland.ui.shoping.prices.Invoice;
import eu.braralix.fotoland.ui.shoping.prices.Price;

public class PrintCartBinder extends CartProductBinder {

    public PrintCartBinder() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindCartProduct(final ViewHolderCartProduct holder, final UserSelections userSelections) {
        super.bindCartProduct(holder, userSelections);
        //Hide holder poster
        holder.layout_image.setVisibility(View.GONE);
        holder.poster.setVisibility(View.GONE);
        holder.ivPhotoBookCollageMask.setVisibility(View.GONE);
        holder.mIvCartProductImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mTvCartProductEdit.getLayoutParams();
        // A portrait first photo moves the edit label up 5 dp and left 14 dp; any other case moves
        // it up 10 dp and leaves the left margin as it was.
        if (userSelections.getFirstPhoto() != null && userSelections.getFirstPhoto().getOrientation() == Orientation.PORTRAIT) {
            params.topMargin = MiscUtils.dpToPxDefault(-5.0F);
            params.leftMargin = MiscUtils.dpToPxDefault(-14.0F);
        } else {
            params.topMargin = MiscUtils.dpToPxDefault(-10.0F);
        }

        holder.mIvCartProductImage.setImgBackground(userSelections.getCollectionBackground());

        applyImageFrame(holder.mIvCartProductImage.getContext(),
                userSelections.getSelectedItem().getItemType(),
                userSelections.getFirstPhoto().getOrientation(), holder);//set photo margin

        holder.mIvCartProductImage.setItemType(userSelections.getSelectedItem().getItemType());
        // Only vintage items get a caption, which is written into the frame's child text view.
        if (userSelections.getSelectedItem().getItemType() == ItemType.VINTAGE) {
            TextView tv = holder.mIvCartProductImage.getChildView(R.id.text);
            tv.setText(userSelections.getSelectedPhotos().get(0).getCaptionTextOrEmpty());
        }
        DrawableTypeRequest request = Glide.with(holder.itemView.getContext())
                .load(userSelections.getSelectedPhotos().get(0).getDisplayablePhoto());
        request.centerCrop();
        request.into((ImageView) holder.mIvCartProductImage.getChildView(R.id.img));
        Invoice invoice = Price.computeInvoice(holder.getContext(), userSelections.getSelectedPhotos(), userSelections.getSelectedItem(), true);
        // When free photos apply, the name splits the count into a free line and a paid line, e.g.
        // 10 free and 14 selected give the free_prints text for 10, a line break, then 4 and the
        // item name with the word for prints.
        if (invoice.areFreePhotosAvailable()) {
            int freePhotos = invoice.getFreePhotos();
            int selected = userSelections.getSelectedPhotosNrUsingQuantity();
            if (selected > freePhotos) {

                // languageReverted sets word order: the prints word comes before the item name
                // when it is set, and after it otherwise.
                if (languageReverted) {
                    holder.mTvCartProductName.setText(holder.getContext().getString(R.string.free_prints, freePhotos) +
                            "\n"
                            + (selected - freePhotos) + " "
                            + holder.getContext().getString(R.string.prints)
                            + " " + userSelections.getSelectedItem().getName());
                } else {
                    holder.mTvCartProductName.setText(holder.getContext().getString(R.string.free_prints, freePhotos) +
                            "\n"
                            + (selected - freePhotos) + " "
                            + userSelections.getSelectedItem().getName()
                            + " " + holder.getContext().getString(R.string.prints));
                }
            } else {
                // When all selected photos fit in the free allowance, only the free_prints text
                // with the selected count is shown.
                holder.mTvCartProductName.setText(holder.getContext().getString(R.string.free_prints, selected));
            }
        } else {
            setProductName(userSelections, holder);
        }
        setItemTypeText(userSelections, holder);

        // Set to visible here, then replaced by the isFree check below, so free rows end up
        // INVISIBLE and keep their space in the layout.
        holder.mIvCartProductDelete.setVisibility(View.VISIBLE);
        holder.mLayoutQuantity.setVisibility(View.GONE);
        holder.mTvQuantity.setText(String.valueOf(userSelections.getQuantity()));
        holder.mTvCartProductPrice.setText(invoice.getPriceWithCurrency());
        holder.mIvCartProductDelete.setVisibility(userSelections.isFree() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Photobooks show a page count, regular items and items with no paper keep the existing text,
     * and other items show size and paper name.
     */
    private void setItemTypeText(UserSelections userSelections, ViewHolderCartProduct holder) {
        String material;
        if (userSelections.getSelectedProduct().getProductType() == ProductType.PHOTOBOOK) {
            // Two photos per page, rounded up, e.g. 5 photos give 5 / 2 = 2 plus 1 for the
            // remainder, which is 3 pages.
            final int pagesNr = userSelections.getSelectedPhotosNrUsingQuantity() / 2 + (userSelections.getSelectedPhotosNrUsingQuantity() % 2 == 0 ? 0 : 1);
            final String pages = String.format(holder.getContext().getResources().getQuantityString(R.plurals.pages, pagesNr), pagesNr);
            material = pages + ", hard cover";
            holder.mTvCartProductItemType.setText(material);
            return;
        }
        if (userSelections.getSelectedItem().getItemType() == ItemType.REGULAR || userSelections.getSelectedItem().getSelectedPaper() == null) {
            return;
        }
        material = userSelections.getSelectedItem().getSelectedSize().getSizeName().concat(", ").concat(userSelections.getSelectedItem().getSelectedPaper().getName());
        holder.mTvCartProductItemType.setText(material);
    }

    /**
     * Non-photobook names start with the count from getSelectedPhotosNrUsingQuantity, e.g. 12
     * gives "12 " followed by the item name and the prints word in the order languageReverted
     * chooses.
     */
    private void setProductName(UserSelections userSelections, ViewHolderCartProduct holder) {
        if (userSelections.getSelectedProduct().getProductType() == ProductType.PHOTOBOOK) {
            holder.mTvCartProductName.setText(userSelections.getSelectedProduct().getName());
        } else {
            holder.mTvCartProductName.setText(languageReverted
                    ? String.valueOf(userSelections.getSelectedPhotosNrUsingQuantity()).concat(" ").concat(MiscUtils.capitalize(holder.getContext().getString(R.string.prints))).concat(" ").concat(userSelections.getSelectedItem().getName().toLowerCase())
                    : String.valueOf(userSelections.getSelectedPhotosNrUsingQuantity()).concat(" ").concat(userSelections.getSelectedItem().getName()).concat(" ").concat(holder.getContext().getString(R.string.prints)));
        }
    }

    /**
     * Each item type reads six dimension resources (four margins, then width and height); regular
     * prints also split by orientation. Any other item type returns early and leaves the frame
     * margins unchanged.
     */
    private void applyImageFrame(Context context, ItemType itemType, Orientation orientation, ViewHolderCartProduct holder) {
        int ml;
        int mt;
        int mr;
        int mb;
        int width;
        int height;
        Resources r = context.getResources();
        switch (itemType) {
            case REGULAR:
                if (orientation == Orientation.PORTRAIT) {
                    ml = r.getDimensionPixelSize(R.dimen.p_left);
                    mt = r.getDimensionPixelSize(R.dimen.p_top);
                    mr = r.getDimensionPixelSize(R.dimen.p_right);
                    mb = r.getDimensionPixelSize(R.dimen.p_bottom);
                    width = r.getDimensionPixelSize(R.dimen.p_i_width);
                    height = r.getDimensionPixelSize(R.dimen.p_i_height);
                } else {
                    ml = r.getDimensionPixelSize(R.dimen.r_left);
                    mt = r.getDimensionPixelSize(R.dimen.r_top);
                    mr = r.getDimensionPixelSize(R.dimen.r_right);
                    mb = r.getDimensionPixelSize(R.dimen.r_bottom);
                    width = r.getDimensionPixelSize(R.dimen.r_i_width);
                    height = r.getDimensionPixelSize(R.dimen.r_i_height);
                }
                break;
            case SQUARE:
                ml = r.getDimensionPixelSize(R.dimen.s_left);
                mt = r.getDimensionPixelSize(R.dimen.s_top);
                mr = r.getDimensionPixelSize(R.dimen.s_right);
                mb = r.getDimensionPixelSize(R.dimen.s_bottom);
                width = r.getDimensionPixelSize(R.dimen.s_i_width);
                height = r.getDimensionPixelSize(R.dimen.s_i_height);
                break;
            case VINTAGE:
                ml = r.getDimensionPixelSize(R.dimen.v_left);
                mt = r.getDimensionPixelSize(R.dimen.v_top);
                mr = r.getDimensionPixelSize(R.dimen.v_right);
                mb = r.getDimensionPixelSize(R.dimen.v_bottom);
                width = r.getDimensionPixelSize(R.dimen.v_i_width);
                height = r.getDimensionPixelSize(R.dimen.v_i_height);
                break;
            default:
                return;
        }
        holder.mIvCartProductImage.setImageMargins(ml, mt, mr, mb, width, height);
    }
}
