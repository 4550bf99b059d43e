package eu.braralix.fotoland.ui.shoping.cart;

import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.UserSelections;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.common.holders.products.ProductPhotobook;
import eu.braralix.fotoland.util.RandomRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartMerger {

    /**
     * Returns the first match or null. Matches are merged rather than added, so the ordered list
     * holds at most one cart per type, size and paper.
     */
    private static UserSelections findMatchingCart(List<UserSelections> ordered, UserSelections newCart) {
        for(UserSelections oldCart: ordered) {
            if(isSameCartItem(newCart, oldCart)) {
                return oldCart;
            }
        }

        return null;
    }

    /**
     * Returns the first photo of the old cart with the same displayable photo and caption, or
     * null.
     */
    private static Photo findMatchingPhoto(Photo newItem, UserSelections oldItem) {
        for(Photo p: oldItem.getSelectedPhotos()) {
            if(isSamePhoto(newItem, p)) {
                return p;
            }
        }

        return null;
    }

    /**
     * Size name and paper name are joined with no separator. Both arguments must be non-null.
     */
    private static String buildSizePaperKey(Paper paper, Size size) {
        return size.getSizeName() + paper.getName();
    }

    /**
     * if element is already into the list it will take it out and update it
     * the element will be added at the end of the list
     * @param userSelections
     * @return ordered list of user selections without photobook items
     */
    public static List<UserSelections> mergeSelections(List<UserSelections> userSelections) {
        // A cart that matches is moved to the end, so order follows the last occurrence: A, B, A'
        // gives B, then A merged with A'. Merging changes the earlier cart object in place.
        List<UserSelections> ordered = new ArrayList<UserSelections>();

        for(UserSelections current: userSelections) {
            // photobook items are skipped
            if(current.getSelectedProduct() instanceof ProductPhotobook) {
                continue;
            }
            // find any matching items
            UserSelections matchingCart = findMatchingCart(ordered, current);
            if(matchingCart != null) {
                // a matching item is taken out of the ordered list, merged and added again at the end
                ordered.remove(matchingCart);
                matchingCart = mergeInto(matchingCart, current);
                ordered.add(matchingCart);
            } else {
                ordered.add(current);
            }
        }

        return ordered;
    }

    /**
     * Paper is compared by id only and size ignoring its icon. Stops at the first mismatch.
     */
    private static boolean hasMismatchedPaperOrSize(UserSelections cart) {
        for(Photo photo: cart.getSelectedPhotos()) {
            // photos without paper or size are not checked
            if(photo.getPaper() != null && photo.getSize() != null) {
                if( !photo.getPaper().equalsOnlyId(cart.getSelectedItem().getSelectedPaper())
                        || !photo.getSize().equalsIgnoreIcon(cart.getSelectedItem().getSelectedSize())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The selected size and paper of both carts must be non-null.
     */
    private static boolean isSameCartItem(UserSelections newCart, UserSelections oldCart) {
        return newCart.getSelectedItem().getItemType() == oldCart.getSelectedItem().getItemType()
                && newCart.getSelectedItem().getSelectedSize().equalsIgnoreIcon(oldCart.getSelectedItem().getSelectedSize())
                && newCart.getSelectedItem().getSelectedPaper().equalsOnlyId(oldCart.getSelectedItem().getSelectedPaper());
    }

    private static boolean isSamePhoto(Photo photo1, Photo photo2) {
        return photo1.getDisplayablePhoto().equalsIgnoreCase(photo2.getDisplayablePhoto())
                && photo1.getCaptionTextOrEmpty().equalsIgnoreCase(photo2.getCaptionTextOrEmpty());
    }

    /**
     * Photos with no match are appended to the old cart's own list. A matching photo keeps its
     * entry and sums the quantities, e.g. 2 + 3 = 5.
     */
    private static UserSelections mergeInto(UserSelections oldCart, UserSelections newCart) {
        for(Photo newItem: newCart.getSelectedPhotos()) {
            Photo oldItem = findMatchingPhoto(newItem, oldCart);
            if(oldItem == null) {
                oldCart.getSelectedPhotos().add(newItem);
            } else {
                oldItem.setQuantity(newItem.getQuantity() + oldItem.getQuantity());
            }
        }

        return oldCart;
    }

    /**
     * Carts whose photos all use the selected paper and size are kept as they are;
     * the photos of the other carts are grouped by size and paper
     * @param carts shopping list of user selection carts
     * @return new list of carts
     */
    public static List<UserSelections> splitByPaperAndSize(List<UserSelections> carts) {
        Map<String, UserSelections> mapping = new HashMap<String, UserSelections>();
        List<UserSelections> result = new ArrayList<UserSelections>();

        for(UserSelections cart: carts) {
            if(hasMismatchedPaperOrSize(cart) == false) {
                result.add(cart);
                continue;
            }

            // The map is cleared for each cart, so a group never mixes photos from different
            // carts.
            mapping.clear();
            for (Photo photo : cart.getSelectedPhotos()) {
                String key = buildSizePaperKey(photo.getPaper(), photo.getSize());
                if (mapping.containsKey(key)) {
                    mapping.get(key).getSelectedPhotos().add(photo);
                } else {
                    UserSelections group = new UserSelections(RandomRegistry.INSTANCE.getProvider().nextInt());
                    group.setSelectedProduct(cart.getSelectedProduct());
                    group.setSelectedItem(cart.getSelectedItem().clone());
                    group.getSelectedItem().setSelectedPaper(photo.getPaper());
                    group.getSelectedItem().setSelectedSize(photo.getSize());
                    group.getSelectedPhotos().add(photo);
                    mapping.put(key, group);
                }
            }

            // HashMap iteration order is unspecified, so grouped carts enter the result in no
            // fixed order.
            for(Map.Entry<String, UserSelections> entry: mapping.entrySet()) {
                result.add(entry.getValue());
            }

        }

        return result;
    }

}
