/*
 * Fills a cart row for a poster product: it hides the photo and collage views, shows the poster
 * container, and writes the name, quantity, price and size-and-material text. The poster box and
 * the edit label are placed by the aspect ratio: a square gets 75x75 dp, a portrait 75x85 dp, and
 * a landscape 85x75 dp with a 9 dp top margin.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.views.PosterImageContainer;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.ui.posters.PosterImageLoader;
import eu.braralix.fotoland.ui.shoping.prices.Price;

public class PosterCartBinder extends CartProductBinder {

    @Override
    public void bindCartProduct(final AdapterRvCartProducts.ViewHolderCartProduct holder, final UserSelections userSelections) {
        super.bindCartProduct(holder, userSelections);
        holder.mIvCartProductImage.setVisibility(View.GONE);
        holder.poster.setVisibility(View.GONE);
        holder.ivPhotoBookCollageMask.setVisibility(View.GONE);
        holder.poster.setVisibility(View.VISIBLE);
        holder.layout_image.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) holder.mTvCartProductEdit.getLayoutParams()).topMargin =
                userSelections.getAspectRatio()[0] < userSelections.getAspectRatio()[1] ? 0 : -MiscUtils.dpToPxDefault(10.0F);
        //Name and quantity
        String productName = userSelections.getSelectedPhotos().get(0).getQuantity() + " " + MiscUtils.capitalize(userSelections.getSelectedProduct().getName());
        holder.mTvCartProductName.setText(productName);
        holder.mTvQuantity.setText(String.valueOf(userSelections.getSelectedPhotos().get(0).getQuantity()));
        //Price
        final String price = Price.computePricePoster(holder.getContext(), userSelections);
        holder.mTvCartProductPrice.setText(price);
        //Size and materials
        String material = userSelections.getSelectedItem().getSelectedSize().getSizeName() +
                ", " + userSelections.getSelectedItem().getName().toLowerCase();
        holder.mTvCartProductItemType.setText(material);
        PosterImageLoader.loadPhoto(holder.getContext(), holder.poster, false, userSelections.getSelectedPhotos().get(0));
        final int[] ar = userSelections.getAspectRatio();
        ((FrameLayout.LayoutParams) holder.poster.getLayoutParams()).topMargin = 0;
        if (ar[0] == ar[1]) {
            applyImageSize(75, 75, ar, holder.poster);
        } else if (ar[0] < ar[1]) {
            applyImageSize(75, 85, ar, holder.poster);
        } else {
            ((FrameLayout.LayoutParams) holder.poster.getLayoutParams()).topMargin = MiscUtils.dpToPxDefault(9.0F);
            applyImageSize(85, 75, ar, holder.poster);
        }
    }

    /**
     * Sizes are given in dp and turned into pixels before the ratio is passed to the container.
     */
    private void applyImageSize(int widthDp, int heightDp, int[] ratio, PosterImageContainer container) {
        container.getLayoutParams().width = MiscUtils.dpToPxDefault(widthDp);
        container.getLayoutParams().height = MiscUtils.dpToPxDefault(heightDp);
        container.setAspectRatio(ratio);
    }
}
