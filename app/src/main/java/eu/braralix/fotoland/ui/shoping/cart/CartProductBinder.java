/*
 * Connects the buttons of one cart row to the row's action listener, and chooses a
 * product-specific subclass by product type. bindCartProduct first reads the language_reverted
 * resource flag into a field for subclasses, then sends increase, decrease and delete taps to
 * their listener methods. Taps on the edit label, product image, photo and poster views all go to
 * editProduct.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.view.View;
import android.widget.RelativeLayout;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.util.MiscUtils;
import eu.braralix.fotoland.ui.shoping.cart.AdapterRvCartProducts.ViewHolderCartProduct;

public abstract class CartProductBinder {

    /**
     * Read again from the row's resources on every bind, and false until the first bind.
     */
    protected boolean languageReverted;

    public CartProductBinder() {
    }

    public void bindCartProduct(final ViewHolderCartProduct holder, final UserSelections userSelections) {
        languageReverted = holder.mTvCartProductName.getContext().getResources().getBoolean(R.bool.language_reverted);
        holder.mIvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row is bound, so a row
                // that moved after binding reports where it is now.
                holder.actionListener.increaseQuantity(userSelections, holder.getAdapterPosition());
            }
        });
        holder.mIvDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.actionListener.decreaseQuantity(userSelections, holder.getAdapterPosition());
            }
        });
        holder.mIvCartProductDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.actionListener.deleteProduct(userSelections, holder.getAdapterPosition());
            }
        });
        holder.mTvCartProductEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same editProduct call is used for the image, photo and poster views below,
                // so any of them opens editing.
                holder.actionListener.editProduct(userSelections, holder.getAdapterPosition());
            }
        });
        holder.mIvCartProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.actionListener.editProduct(userSelections, holder.getAdapterPosition());
            }
        });
        holder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.actionListener.editProduct(userSelections, holder.getAdapterPosition());
            }
        });
        holder.poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.actionListener.editProduct(userSelections, holder.getAdapterPosition());
            }
        });
        ((RelativeLayout.LayoutParams) holder.mTvCartProductEdit.getLayoutParams()).topMargin = -MiscUtils.dpToPxDefault(10.0F);
    }

    public static class BinderFactory {
        /**
         * A single shared factory, because the private constructor stops other instances from
         * being made.
         */
        public static final BinderFactory INSTANCE = new BinderFactory();

        private BinderFactory() {
        }

        /**
         * Each call returns a new binder for POSTERS, PRINTS or PHOTOBOOK. Any other type throws
         * IllegalArgumentException, and a null type throws NullPointerException when the switch
         * runs.
         */
        public CartProductBinder createBinder(ProductType type) {
            switch (type) {
                case POSTERS:
                    return new PosterCartBinder();
                case PRINTS:
                    return new PrintCartBinder();
                case PHOTOBOOK:
                    return new PhotobookCartBinder();
                default:
                    throw new IllegalArgumentException("ProductType = " + type + "is not supported ");
            }
        }
    }
}
