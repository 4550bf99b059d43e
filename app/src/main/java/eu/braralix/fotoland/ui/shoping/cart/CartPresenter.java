/*
 * Runs the cart screen: loads stored cart rows into the view, keeps the shown total in step with
 * them, and answers row actions from the cart adapter (quantity change, delete, edit) and the
 * checkout and add buttons. CartStorage holds the stored cart, and the presenter keeps its own
 * list, selections, which it hands to the view. Each change writes to storage, redraws the
 * affected rows and then recomputes the total. initialize must run before any other call, because
 * it creates the account repository and fills the list that the other methods read.
 */
package eu.braralix.fotoland.ui.shoping.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.enums.ProductType;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.cart.CartStorage;
import eu.braralix.fotoland.presenter.BasePresenter;
import eu.braralix.fotoland.core.view.CartView;
import eu.braralix.fotoland.ui.account.Account;
import eu.braralix.fotoland.ui.account.AccountRepository;
import eu.braralix.fotoland.ui.account.ActivityLogin;
import eu.braralix.fotoland.ui.photobook.display.ActivityDisplayPhotobook;
import eu.braralix.fotoland.ui.posters.ActivityDisplayPoster;
import eu.braralix.fotoland.ui.prints.ActivityGridPreview;
import eu.braralix.fotoland.ui.products.ActivitySelectProduct;
import eu.braralix.fotoland.ui.shoping.checkout.details.ActivityCheckoutDetails;
import eu.braralix.fotoland.ui.shoping.prices.Price;

import java.util.List;

public class CartPresenter extends BasePresenter<CartView> implements AdapterRvCartProducts.ViewHolderCartProduct.OnCartActionListener {

    private Context context;
    /**
     * Cached result of the last updateTotalPrice, so onCheckoutClicked can check the minimum
     * without recomputing it.
     */
    private float totalPrice = 0;
    private AccountRepository accountRepository;
    /**
     * The same list reference is passed to the view, so removing an entry here changes what the
     * adapter shows once setCartProducts is called again.
     */
    private List<UserSelections> selections;


    public CartPresenter(Context context) {
        this.context = context;
    }

    /**
     * Adds a copy: the quantity of the row's photo, which the poster row, its price and the order
     * read. The cart is stored, the row redrawn and the total recomputed.
     */
    @Override
    public void increaseQuantity(UserSelections selections, int adapterPosition) {
        // Quantity lives on the first photo, so the binders and Price read it from there.
        final int updatedQuantity = selections.getFirstPhoto().getQuantity() + 1;
        selections.getFirstPhoto().setQuantity(updatedQuantity);
        CartStorage.getInstance(context).updateCartProduct(selections);
        getView().notifyItemChanged(adapterPosition);
        updateTotalPrice();
    }

    @Override
    public void deleteProduct(final UserSelections selections, int adapterPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_alertDialog_onCartProductDelete)
                .setMessage(R.string.message_alertDialog_onCartProductDelete)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CartStorage.getInstance(context).removeCartProduct(selections);
                        // The parameter hides the field, so the outer instance is named to remove
                        // the row from the presenter's list and not from the row object.
                        CartPresenter.this.selections.remove(selections);
                        getView().setCartProducts(CartPresenter.this.selections);
                        getView().setCheckoutEnabled(!isCartEmpty());
                        updateTotalPrice();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void editProduct(UserSelections selections, int adapterPosition) {
        if (selections.getSelectedProduct().getProductType() == ProductType.PHOTOBOOK) {
            ActivityDisplayPhotobook.launchForEdit((Activity) getView(), selections, 106);
        } else if (selections.getSelectedProduct().getProductType() == ProductType.POSTERS) {
            ActivityDisplayPoster.start((Activity) getView(), selections, 107);
        } else {
            // Reads the row at adapterPosition rather than the parameter; if any listed entry with
            // the same id is free, the stored copy is loaded from CartStorage and edited in its
            // place.
            UserSelections editSelections = this.selections.get(adapterPosition);
            for (UserSelections s : this.selections) {
                if (s.getId() == editSelections.getId()) {
                    if (s.isFree()) {
                        editSelections = CartStorage.getInstance(context).getCartProduct(editSelections.getId());
                        break;
                    }
                }
            }
            ActivityGridPreview.startForEdit((Activity) getView(), editSelections, 106);
        }
    }

    @Override
    public void decreaseQuantity(UserSelections selections, int adapterPosition) {
        int q = selections.getFirstPhoto().getQuantity();
        // At quantity 1 a decrease goes to the delete confirmation instead, so the quantity never
        // reaches 0 here; if the user cancels, it stays 1.
        if (q == 1) {
            deleteProduct(selections, adapterPosition);
        } else {
            selections.getFirstPhoto().setQuantity(q - 1);
            CartStorage.getInstance(context).updateCartProduct(selections);
            getView().notifyItemChanged(adapterPosition);
            updateTotalPrice();
        }
    }

    public void proceedToCheckout() {
        // Throws when there is no logged-in account, unlike onCheckoutClicked, which sends the
        // user to login instead.
        Account account = accountRepository.loadAccount();
        String userId = account != null ? account.getUserId() : null;
        if (account == null || userId == null) {
            throw new IllegalStateException("account or userId == null");
        }
        reloadSelections();
        updateTotalPrice();
        openCheckout();
    }

    private boolean isCartEmpty() {
        // A null list, as before initialize, counts as empty.
        return selections == null || selections.isEmpty();
    }

    private void openCheckout() {
        // Upload details are cleared before each checkout so the new checkout starts without
        // earlier ones.
        CartStorage.getInstance(context).clearUploadDetails();
        ActivityCheckoutDetails.Launcher.start(context);
    }

    private void reloadSelections() {
        selections = CartStorage.getInstance(context).getCompleteCartProducts();
        getView().setCartProducts(selections);
        final boolean isCheckoutEnabled = !isCartEmpty();
        getView().setCheckoutEnabled(isCheckoutEnabled);
    }

    private void updateTotalPrice() {
        totalPrice = Price.getTotalPrice(getContext(), selections);
        final String priceFormatted = Price.addCurrency(context, totalPrice);
        getView().setTotalPrice(priceFormatted);
    }

    public void initialize() {
        accountRepository = new AccountRepository(context);
        reloadSelections();
        updateTotalPrice();
    }

    public void addProduct() {
        getView().prepareAddProduct();
        ActivitySelectProduct.launch(context);
    }

    public void onCheckoutClicked() {
        // A cart whose total is under 10 is stopped here, before the account is checked, e.g. a
        // total of 9.5 only shows the message.
        if (totalPrice < 10) {
            getView().showMinimumOrderMessage();
            return;
        }
        Account account = accountRepository.loadAccount();
        String userId = account != null ? account.getUserId() : null;
        if (account == null || userId == null) {
            // Without an account, login opens for a result under request code 973, and checkout
            // does not open yet.
            ActivityLogin.launchForResult((Activity) context, 973);
        } else {
            openCheckout();
        }
    }

    public void refresh() {
        // Re-runs the full setup, which also replaces the account repository.
        initialize();
    }
}
