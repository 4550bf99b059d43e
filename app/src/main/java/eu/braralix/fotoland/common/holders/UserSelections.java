/*
 * Holds one cart entry as it is built: the product and item, the photos with their per-photo
 * quantities, and, for books, the pages, cover and colour. Equality and hashCode use only the
 * final id. A HashSet or list lookup therefore still finds an entry after any other field has
 * changed, and two entries made with the same id count as one.
 */
package eu.braralix.fotoland.common.holders;

import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.photobook.display.Page;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the user builds for one cart entry: product, item, photos and, for books, pages and cover.
 * Two selections are the same cart entry when their ids are equal, whatever else has changed.
 */
public class UserSelections implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private Product selectedProduct;
    private Item selectedItem;
    /**
     * Final and filled through getSelectedPhotos, so callers change the list in place rather than
     * replacing it.
     */
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private ArrayList<Page> photoBookPages;
    private Cover cover;
    private CoverColor color;
    private int[] aspectRatio;
    /**
     * A new entry starts with a quantity of 1.
     */
    private int quantity = 1;
    private boolean free;

    public UserSelections(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public void setSelectedProduct(Product selectedProduct) {
        this.selectedProduct = selectedProduct;
    }

    public Item getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Item selectedItem) {
        this.selectedItem = selectedItem;
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public ArrayList<Page> getPhotoBookPages() {
        return photoBookPages;
    }

    public void setPhotoBookPages(List<Page> photoBookPages) {
        // Copies the given list, so later changes to the caller's list do not reach this entry; a
        // null list throws NullPointerException.
        this.photoBookPages = new ArrayList<>(photoBookPages);
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public CoverColor getColor() {
        return color;
    }

    public void setColor(CoverColor color) {
        this.color = color;
    }

    public int[] getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(int[] aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isFree() {
        return free;
    }

    public Photo getFirstPhoto() {
        // Returns null when no photo has been added.
        return selectedPhotos.isEmpty() ? null : selectedPhotos.get(0);
    }

    /**
     * Copies over all photos, e.g. quantities 2 and 3 give 5.
     */
    public int getSelectedPhotosNrUsingQuantity() {
        // Sums each photo's own quantity; an empty list gives 0.
        int nr = 0;
        for (Photo photo : selectedPhotos) {
            nr += photo.getQuantity();
        }
        return nr;
    }

    /**
     * The drawable shown behind the cart's print stack: the selected item's icon.
     */
    public int getCollectionBackground() {
        // Needs setSelectedItem to have been called first; with no item this throws
        // NullPointerException.
        return selectedItem.getIconRes();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserSelections && ((UserSelections) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
