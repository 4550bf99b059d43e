/*
 * Tracks one selected collage position for the layout gallery: it starts at the index given to the
 * constructor, moves to the target position on each swap, and answers selection checks by
 * equality.
 */
package eu.braralix.fotoland.ui.photobook.edit;

import eu.braralix.fotoland.ui.photobook.edit.adapter.CollageSelectionListener;

public abstract class CollageLayoutSelector implements CollageSelectionListener {
    private int selectedIndex;

    public CollageLayoutSelector(int initialIndex) {
        this.selectedIndex = initialIndex;
    }

    @Override
    public int getSelectedPosition() {
        return selectedIndex;
    }

    @Override
    public void swapPositions(int fromPosition, int toPosition, int[] sourceArray) {
        selectedIndex = toPosition;
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedIndex;
    }
}
