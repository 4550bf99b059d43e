/*
 * Static size helpers: the short and the long side of a ratio pair, and an in-place icon swap over
 * a size list.
 */
package eu.braralix.fotoland.util;

import eu.braralix.fotoland.common.holders.Size;

import java.util.List;

public class PhotobookSizeHelper {

    /**
     * ratio needs at least two entries; {30, 20} gives 20 here and 30 from longSide.
     */
    public static int shortSide(int[] ratio) {
        return Math.min(ratio[0], ratio[1]);
    }

    public static int longSide(int[] ratio) {
        return Math.max(ratio[0], ratio[1]);
    }

    /**
     * Gives every size in the list, in place, the book's icon; the server's sizes come without one.
     */
    public static void adjustSizes(List<Size> sizes, int iconRes) {
        for (int i = 0; i < sizes.size(); i++) {
            Size size = sizes.get(i);
            // Width and height are kept. The list must allow set; an unmodifiable list throws
            // UnsupportedOperationException.
            sizes.set(i, new Size(iconRes, size.getWidth(), size.getHeight()));
        }
    }
}
