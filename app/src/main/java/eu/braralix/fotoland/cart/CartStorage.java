/*
 * Persists the shopping cart and its upload state through BaseCartStorage, each piece under its
 * own key: cart selections, print-ready packages, upload details per selection id, and checkout
 * info. Most writers read the whole stored value, change it in memory and write it back.
 * addCartProductSorted regroups the cart through CartMerger. fillPrintReadyPackages then gives the
 * regrouped products their print-ready files. UploadManager reads those packages and stores upload
 * details back here. A free flag lives apart from the rest, in shared preferences.
 */
package eu.braralix.fotoland.cart;

import android.content.Context;
import android.content.SharedPreferences;

import eu.braralix.fotoland.storage.BaseCartStorage;
import eu.braralix.fotoland.common.holders.PrintReadyPackage;
import eu.braralix.fotoland.common.holders.UserCheckoutInfo;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPhotobook;
import eu.braralix.fotoland.ui.shoping.cart.CartMerger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Storage for cart products, upload details, checkout info and print ready packages.
 */

public class CartStorage extends BaseCartStorage {

    /**
     * Single location used by every read and write in this class.
     */
    private static final StorageLocation STORAGE_LOCATION = StorageLocation.InternalFiles;

    private CartStorage(Context appContext) {
        super(appContext);
    }

    /**
     * Builds a fresh instance on every call rather than caching one; only the application context
     * is kept, so an Activity passed in is not retained.
     */
    public static CartStorage getInstance(Context appContext) {
        return new CartStorage(appContext.getApplicationContext());
    }

    /**
     * Overwrites the stored list under key with an empty one; the element type only serves the
     * generic call.
     */
    private <T> void clearList(String key) {
        putValue(STORAGE_LOCATION, new ArrayList<T>(), key);
    }

    /**
     * Stores element at the head of the list under key and reports whether an equal entry was
     * already there. UserSelections are matched with indexOfSelection and anything else with
     * indexOf, both by equals. With limit 0 the list has no bound: a new element goes to index 0
     * and a match is replaced where it stands. For example, [A, B] plus a new C gives [C, A, B],
     * and B' equal to B gives [A, B'] with true. With a positive limit a match is moved to the
     * front, and a new element first drops index 0 when the list already holds limit entries.
     */
    private <T> boolean addToList(String key, T element, int limit) {
        boolean replaced = false;

        ArrayList<T> list = getValue(STORAGE_LOCATION, new ArrayList<T>(), key);

        int position;

        if (element instanceof UserSelections) {
            position = indexOfSelection((UserSelections) element, (ArrayList) list);
        } else position = list.indexOf(element);

        if (limit != 0) {
            if (position == -1 || position >= list.size()) {
                if (list.size() >= limit)
                    list.remove(0);

                list.add(0, element);

            } else {
                replaced = true;
                list.remove(position);
                list.add(0, element);
            }
        } else {
            if (position == -1)
                list.add(0, element);
            else {
                replaced = true;
                list.set(position, element);
            }
        }
        // The whole list is written back, so every call costs a full read and write of the key.
        putValue(STORAGE_LOCATION, list, key);


        return replaced;
    }

    /**
     * Removes the first entry equal to element and writes the list back; nothing changes when no
     * entry is equal.
     */
    private <T> void removeFromList(String key, T element) {
        ArrayList<T> list = getValue(STORAGE_LOCATION, new String[]{key});

        list.remove(element);

        putValue(STORAGE_LOCATION, list, key);
    }

    /**
     * Linear search by equals that skips null entries; returns -1 for a null selection, a null or
     * empty list, or no match.
     */
    private int indexOfSelection(UserSelections selections, ArrayList<UserSelections> list) {
        if (selections == null || list == null || list.size() == 0)
            return -1;

        for (int i = 0; i < list.size(); i++) {
            UserSelections temp = list.get(i);
            if (temp != null && temp.equals(selections)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * An empty map is the default when nothing has been stored yet.
     */
    public HashMap<Integer, String[]> getUploadDetailsMap() {
        return getValue(STORAGE_LOCATION, new HashMap<Integer, String[]>(), "uploadDetails");
    }

    /**
     * Read from the same user_ck key that saveCheckoutInfo writes.
     */
    public UserCheckoutInfo getCheckoutInfo() {
        return getValue(STORAGE_LOCATION, new String[]{"user_ck"});
    }

    public ArrayList<UserSelections> getCartProducts () {
        return getValue(STORAGE_LOCATION, new ArrayList<UserSelections>(), "cartProducts");
    }

    /**
     * Keeps, in stored order, only selections with at least one photo and a product type. Every
     * selection that has photos must have a selected product, since its product type is read
     * without a null check.
     */
    public List<UserSelections> getCompleteCartProducts () {
        List<UserSelections> newList = new ArrayList<>();
        List<UserSelections> selectionsList = getCartProducts();

        for(UserSelections selections : selectionsList) {
            if(selections.getSelectedPhotos() != null && selections.getSelectedPhotos().size() > 0
                    && selections.getSelectedProduct().getProductType() != null )
                newList.add(selections);
        }

        return newList;
    }

    private ArrayList<PrintReadyPackage> getPrintReadyPackages () {
        return getValue(STORAGE_LOCATION, new ArrayList<PrintReadyPackage>(), "printReadyPackages");
    }

    /**
     * Read from the us shared preferences file, not the cart storage; it defaults to false when
     * the free flag was never written.
     */
    public boolean isFree() {
       SharedPreferences prefs = context.getSharedPreferences("us", Context.MODE_PRIVATE);
       return prefs.getBoolean("free", false);
    }

    /**
     * Linear scan returning the first package for the selection id, or null when none exists.
     */
    public PrintReadyPackage getPrintReadyPackage (int selectionId) {
        List<PrintReadyPackage> list = getPrintReadyPackages();

        for (PrintReadyPackage printReadyPackage : list) {
            if (printReadyPackage.getUserSelectionId() == selectionId)
                return printReadyPackage;
        }

        return null;
    }

    /**
     * Returns the first stored selection whose id matches, or null; it compares ids, while the
     * list helpers compare with equals.
     */
    public UserSelections getCartProduct (int selectionId) {
        List<UserSelections> list = getCartProducts();

        for (UserSelections selections : list) {
            if (selections.getId() == selectionId)
                return selections;
        }

        return null;
    }

    /**
     * Scans the entries with selectionId boxed for the equals check, and returns null when no
     * entry has that id.
     */
    public String[] getUploadDetails (int selectionId) {
        Map<Integer, String[]> map = getUploadDetailsMap();

        for (Map.Entry<Integer, String[]> entry : map.entrySet()) {
            if (entry.getKey().equals(selectionId))
                return entry.getValue();
        }

        return null;
    }

    /**
     * Read, put, write back: an existing entry for the id is replaced and the others are kept.
     */
    public void saveUploadDetails (int selectionId, String[] value) {
        HashMap<Integer, String[]> map = getUploadDetailsMap();

        map.put(selectionId, value);
        putValue(STORAGE_LOCATION, map, "uploadDetails");
    }

    /**
     * Replaces the package with the same selection id, or appends one. If several packages share
     * the id, the loop keeps the last index, so only that one is replaced.
     */
    public void savePrintReadyPackage (PrintReadyPackage printReadyPackage) {
        ArrayList<PrintReadyPackage> list = getPrintReadyPackages();

        int index = -1;
        int i = 0;
        for (PrintReadyPackage prp: list) {
            if (prp.getUserSelectionId() == printReadyPackage.getUserSelectionId())
                index = i;
            i++;
        }

        if (index == -1)
            list.add(printReadyPackage);
        else
            list.set(index, printReadyPackage);

        putValue(STORAGE_LOCATION, list, "printReadyPackages");
    }

    /**
     * Gives each cart product, photobooks aside, the print-ready file of every photo it holds,
     * from the stored packages. addCartProductSorted moves photos into other products and gives
     * split groups new ids, while a product's files are processed under its own id.
     */
    public void fillPrintReadyPackages () {
        // Loaded once before the loop, so packages saved for earlier products in this run are not
        // seen as sources.
        List<PrintReadyPackage> packages = getPrintReadyPackages();

        for (UserSelections product : getCartProducts()) {
            if (product.getSelectedProduct() instanceof ProductPhotobook)
                continue;

            // Each product uses its own package, or a new empty one under its id, which is saved
            // even when nothing gets copied into it.
            PrintReadyPackage own = getPrintReadyPackage(product.getId());
            if (own == null)
                own = new PrintReadyPackage(product.getId());

            for (Photo photo : product.getSelectedPhotos()) {
                String key = photo.getFileKey();
                for (PrintReadyPackage prp : packages) {
                    // Entries already in the product's own package are never overwritten; among
                    // the other packages, the first one holding the key supplies both the file and
                    // its size.
                    if (!own.getReadyToPrintPhotos().containsKey(key) && prp.getReadyToPrintPhotos().containsKey(key)) {
                        own.getReadyToPrintPhotos().put(key, prp.getReadyToPrintPhotos().get(key));
                        own.getPhotosSizeMap().put(key, prp.getPhotosSizeMap().get(key));
                    }
                }
            }
            savePrintReadyPackage(own);
        }
    }

    /**
     * Overwrites any checkout info stored under user_ck.
     */
    public void saveCheckoutInfo (UserCheckoutInfo checkoutInfo) {
        putValue(STORAGE_LOCATION, checkoutInfo, "user_ck");
    }

    public void clearUploadDetails () {
        putValue(STORAGE_LOCATION, new HashMap<Integer, String[]>(), "uploadDetails");
    }

    /**
     * Empties only the selections; print-ready packages, upload details and checkout info stay
     * stored.
     */
    public void clearCart() {
        clearList("cartProducts");
    }

    /**
     * Replaces the selection with the same id in an in-memory copy, or appends it, then writes
     * each element through addToList with limit 0. That write matches stored entries by equals,
     * not by id, so whether an entry is replaced in place or prepended depends on
     * UserSelections.equals. Elements with no match land at the front in reverse order.
     */
    public void updateCartProduct (UserSelections selections) {
        List<UserSelections> list = getCartProducts();
        int index = -1;

        if(list == null) {
            list = new ArrayList<>();
            list.add(selections);
        } else {
            if(list.size() != 0) {
                int i = 0;
                for (UserSelections inCart : list) {
                    // If ids repeat, the last matching index is the one replaced.
                    if (inCart.getId() == selections.getId())
                        index = i;
                    i++;
                }

                if(index != -1) {
                    list.set(index, selections);
                } else
                    list.add(selections);
            } else
                list.add(selections);

        }

        for (UserSelections cartSelection : list)
            addToList("cartProducts", cartSelection, 0);
    }

    /**
     * Removes the first stored entry equal to userSelections, by equals rather than by id.
     */
    public void removeCartProduct (UserSelections userSelections) {
        removeFromList("cartProducts", userSelections);
    }

    /**
     * Adds a <code>UserSelections</code> product to the cart and regroups the cart products.
     * @param userSelections <code>UserSelections</code> object to be added to the cart.
     */
    public void addCartProductSorted (UserSelections userSelections) {
        if (userSelections == null)
            return;

        List<UserSelections> cartProductList = getCartProducts();

        // An empty cart takes the new selection as it is, without any splitting or merging.
        if (cartProductList == null || cartProductList.isEmpty()) {
            addToList("cartProducts", userSelections, 0);
            return;
        }

        // The stored cart is emptied and rebuilt from the in-memory copy loaded above.
        clearCart();
        // mergeSelections leaves photobooks out, so they are put back as they are
        for (UserSelections product : cartProductList) {
            if (product.getSelectedProduct() instanceof ProductPhotobook)
                addToList("cartProducts", product, 0);
        }

        // The new selection joins the old products, photobooks included, before splitting and
        // merging.
        cartProductList.add(userSelections);
        cartProductList = CartMerger.splitByPaperAndSize(cartProductList);
        cartProductList = CartMerger.mergeSelections(cartProductList);

        // Each add goes to index 0, so the merged products end up in reverse order ahead of the
        // photobooks; photobook P with merged [M1, M2] is stored as [M2, M1, P].
        for (UserSelections product : cartProductList) {
            addToList("cartProducts", product, 0);
        }

    }

}
