/*
 * Holds a phone photo with its pixel sides and an optional crop that has its own sides. It also
 * holds the print size, paper, quantity and caption chosen for the photo. The getDisplayable
 * methods pick the cropped file and sides whenever croppedPhotoPath is set. computeOrientation and
 * getFileKey build on them, so setting a crop changes the orientation, the displayed file and the
 * key together. Equality and hashing use only the original path.
 */
package eu.braralix.fotoland.common.holders.localPhotos;

import eu.braralix.fotoland.common.enums.Orientation;
import eu.braralix.fotoland.common.enums.PhotoType;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;

import java.io.Serializable;

/**
 * A photo from the phone with the print settings chosen for it. Two photos are equal when they have
 * the same path.
 */
public class Photo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String photoPath;
    private String albumName;
    private int index;
    /**
     * New photos count as local until setPhotoType says otherwise.
     */
    private PhotoType photoType = PhotoType.LOCAL;
    private int photoWidth;
    private int photoHeight;
    private int rotation;
    /**
     * Stays NO_ORIENTATION until it is set; computeOrientation does not store its result here.
     */
    private Orientation orientation = Orientation.NO_ORIENTATION;
    private String croppedPhotoPath;
    private int mPhotoCroppedWidth;
    private int mPhotoCroppedHeight;
    private Size size;
    private Paper paper;
    /**
     * Starts at 1; UserSelections sums these values for its print count.
     */
    private int quantity = 1;
    private String captionText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public PhotoType getPhotoType() {
        return photoType;
    }

    public void setPhotoType(PhotoType photoType) {
        this.photoType = photoType;
    }

    public boolean isLocal() {
        return photoType == PhotoType.LOCAL;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * From the displayed sides; equal sides count as landscape.
     */
    public Orientation computeOrientation() {
        // For example, a 3000 x 2000 photo is landscape, but after an 800 x 1200 crop it is
        // portrait; 0 x 0 counts as landscape.
        return getDisplayableWidth() >= getDisplayableHeight() ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }

    public String getCroppedPhotoPath() {
        return croppedPhotoPath;
    }

    public void setCroppedPhotoPath(String croppedPhotoPath) {
        // Set the cropped width and height as well: once this path is non-null, the displayed
        // sides come only from them, and they stay 0 until set.
        this.croppedPhotoPath = croppedPhotoPath;
    }

    public void setPhotoCroppedWidth(int photoCroppedWidth) {
        this.mPhotoCroppedWidth = photoCroppedWidth;
    }

    public void setPhotoCroppedHeight(int photoCroppedHeight) {
        this.mPhotoCroppedHeight = photoCroppedHeight;
    }

    /**
     * The cropped file when there is one, else the photo itself.
     */
    public String getDisplayablePhoto() {
        return croppedPhotoPath != null ? croppedPhotoPath : photoPath;
    }

    public int getDisplayableWidth() {
        return croppedPhotoPath != null ? mPhotoCroppedWidth : photoWidth;
    }

    public int getDisplayableHeight() {
        return croppedPhotoPath != null ? mPhotoCroppedHeight : photoHeight;
    }

    /**
     * Key of this photo's files in a PrintReadyPackage.
     */
    public String getFileKey() {
        // Changes when a crop is set, because it follows the displayed file.
        return getDisplayablePhoto();
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public Paper getPaper() {
        return paper;
    }

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCaptionText() {
        return captionText;
    }

    public void setCaptionText(String captionText) {
        this.captionText = captionText;
    }

    public String getCaptionTextOrEmpty() {
        // Returns an empty string instead of null, so callers can use the result without a null
        // check.
        return captionText != null ? captionText : "";
    }

    @Override
    public boolean equals(Object o) {
        // String.valueOf turns a null path into "null", so two photos without a path are equal and
        // share a hash.
        return o instanceof Photo && String.valueOf(photoPath).equals(String.valueOf(((Photo) o).photoPath));
    }

    @Override
    public int hashCode() {
        return String.valueOf(photoPath).hashCode();
    }
}
