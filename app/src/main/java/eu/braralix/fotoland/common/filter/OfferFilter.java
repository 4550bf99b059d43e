/*
 * Defines a filter that decides whether a photo and item type fall under an offer, and carries a
 * mutable count alongside. DEFAULT_FILTER is one shared instance whose copy returns itself, so
 * setCount on any copy changes the count every holder sees.
 */
package eu.braralix.fotoland.common.filter;

import eu.braralix.fotoland.common.enums.ItemType;
import eu.braralix.fotoland.common.holders.Paper;
import eu.braralix.fotoland.common.holders.Size;
import eu.braralix.fotoland.common.holders.localPhotos.Photo;

public interface OfferFilter {
    public static OfferFilter DEFAULT_FILTER = new OfferFilter() {
        private int count;

        @Override
        public OfferFilter copy() {
            return this;
        }

        @Override
        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        public boolean matchesDefault(Size size, Paper paper, ItemType type) {
            // Matches only a 10x15 size compared without its icon, glossy paper compared by id
            // alone, and the REGULAR type.
            return size.equalsIgnoreIcon(Size.Companion.from("10x15")) && paper.equalsOnlyId(Paper.from("glossy")) && type == ItemType.REGULAR;
        }

        @Override
        public boolean matches(Photo photo, ItemType type) {
            return matchesDefault(photo.getSize(), photo.getPaper(), type);
        }
    };

    OfferFilter copy();

    boolean matches(Photo photo, ItemType type);

    void setCount(int count);

    int getCount();
}
