/*
 * Backs the cart list: it holds the UserSelections list the presenter sends, and for each row it
 * asks CartProductBinder's factory for a binder by product type. Every type shares one row layout,
 * and the holder looks up every view any binder may use. Binders switch views on and off as they
 * need; the photobook binder, for example, hides the single image and the poster. Row actions go
 * to the listener given at construction, along with the adapter position, so the listener can
 * update and redraw just that row.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.views.CleverImageView;
import eu.braralix.fotoland.common.views.PosterImageContainer;
import eu.braralix.fotoland.ui.photobook.edit.views.CollageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per cart product; the product type picks the binder that fills the row.
 */
public class AdapterRvCartProducts extends RecyclerView.Adapter<AdapterRvCartProducts.ViewHolderCartProduct> {

    /**
     * One listener is shared by every holder; the adapter itself never calls it and only passes it
     * on.
     */
    private final ViewHolderCartProduct.OnCartActionListener actionListener;
    /**
     * Starts empty so getItemCount returns 0 until setCartProducts runs.
     */
    private List<UserSelections> cartProducts = new ArrayList<>();

    public AdapterRvCartProducts(ViewHolderCartProduct.OnCartActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show up on the
     * next bind. notifyDataSetChanged rebinds every visible row.
     */
    public void setCartProducts(List<UserSelections> cartProducts) {
        this.cartProducts = cartProducts;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderCartProduct onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_cart_product, parent, false);
        return new ViewHolderCartProduct(view, actionListener);
    }

    @Override
    public void onBindViewHolder(ViewHolderCartProduct holder, int position) {
        // A binder is fetched on every bind, so a recycled row is refilled by the binder for its
        // new product's type. Each binder has to set every view state it relies on, because the
        // holder may still carry another type's values.
        UserSelections selections = cartProducts.get(position);
        CartProductBinder.BinderFactory.INSTANCE.createBinder(selections.getSelectedProduct().getProductType())
                .bindCartProduct(holder, selections);
    }

    @Override
    public int getItemCount() {
        return cartProducts.size();
    }

    public static class ViewHolderCartProduct extends RecyclerView.ViewHolder {

        /**
         * Each call carries the row's selections and its adapter position, so the listener can
         * change that entry and redraw only that row.
         */
        public interface OnCartActionListener {
            void increaseQuantity(UserSelections selections, int adapterPosition);

            void decreaseQuantity(UserSelections selections, int adapterPosition);

            void deleteProduct(UserSelections selections, int adapterPosition);

            void editProduct(UserSelections selections, int adapterPosition);
        }

        final OnCartActionListener actionListener;
        final CleverImageView mIvCartProductImage;
        final PosterImageContainer poster;
        final ImageView ivPhotoBookCollageMask;
        final View layout_image;
        final TextView tv_caption;
        final CollageLayout iv_photo;
        final TextView mTvCartProductName;
        final TextView mTvCartProductItemType;
        final TextView mTvCartProductPrice;
        final TextView mTvCartProductEdit;
        final ImageView mIvCartProductDelete;
        final View mLayoutQuantity;
        final ImageView mIvIncrease;
        final ImageView mIvDecrease;
        final TextView mTvQuantity;

        /**
         * All lookups run once, when the row is created, so binding never searches the view tree.
         * An id missing from the layout leaves its field null.
         */
        ViewHolderCartProduct(View itemView, OnCartActionListener actionListener) {
            super(itemView);
            this.actionListener = actionListener;
            mIvCartProductImage = itemView.findViewById(R.id.iv_cartProductImage);
            poster = itemView.findViewById(R.id.poster);
            ivPhotoBookCollageMask = itemView.findViewById(R.id.iv_photoBookCollageMask);
            layout_image = itemView.findViewById(R.id.layout_image);
            tv_caption = itemView.findViewById(R.id.tv_caption);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            mTvCartProductName = itemView.findViewById(R.id.tv_cartProductName);
            mTvCartProductItemType = itemView.findViewById(R.id.tv_cartProductItemType);
            mTvCartProductPrice = itemView.findViewById(R.id.tv_cartProductPrice);
            mTvCartProductEdit = itemView.findViewById(R.id.tv_cartProductEdit);
            mIvCartProductDelete = itemView.findViewById(R.id.iv_cartProductDelete);
            mLayoutQuantity = itemView.findViewById(R.id.layout_quantity);
            mIvIncrease = itemView.findViewById(R.id.iv_increase);
            mIvDecrease = itemView.findViewById(R.id.iv_decrease);
            mTvQuantity = itemView.findViewById(R.id.tv_quantity);
        }

        /**
         * Gives binders a Context for strings, resources and dp conversion without their holding
         * one.
         */
        public Context getContext() {
            return itemView.getContext();
        }
    }
}
