/*
 * Serializable model of one photobook page: its photo slots, title, layout index, background color
 * resource, page position, and flags for extra and schema-only pages. Callers keep the position
 * current through the setter and the increment and decrement methods. Every constructor sets
 * layout 1, and all but the array constructor allocate four empty photo slots.
 */
package eu.braralix.fotoland.ui.photobook.display;

import eu.braralix.fotoland.R;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;
import eu.braralix.fotoland.ui.photobook.edit.views.PhotoLayouts;

import java.io.Serializable;

public class Page implements Serializable {

    private int position;
    private Photo[] photos;
    private String title;
    private int layoutType;
    private boolean onlySchema;
    private boolean extra;
    /**
     * A color resource id, not a color value, with no setter in this class.
     */
    private int backgroundColor = R.color.transparent;

    public Page() {
        this(new Photo[4], 0);
    }

    public Page(int position) {
        this();
        this.position = position;
    }

    public Page(boolean extra) {
        this(new Photo[4], 0);
        this.extra = extra;
    }

    public Page(Photo[] photos, int position) {
        this.photos = photos;
        this.position = position;
        this.layoutType = 1;
    }

    public void decrementPosition() {
        position--;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExtra(boolean isExtra) {
        this.extra = isExtra;
    }

    public String getTitle() {
        return title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPosition() {
        return position;
    }

    public Photo[] getPhotos() {
        return photos;
    }

    public String getLayoutName() {
        // Uses layoutType as an index into PhotoLayouts.layoutKeys, so it must stay within that
        // array.
        return PhotoLayouts.layoutKeys[layoutType];
    }

    public void incrementPosition() {
        position++;
    }

    public boolean isExtra() {
        return extra;
    }

    public boolean isOnlySchema() {
        return onlySchema;
    }

    public boolean isEmpty() {

        // True when every slot is null, and also for a zero-length array.
        for (int i = 0; i < photos.length; i++) {
            if (photos[i] != null) {
                return false;
            }

        }

        return true;
    }
}
