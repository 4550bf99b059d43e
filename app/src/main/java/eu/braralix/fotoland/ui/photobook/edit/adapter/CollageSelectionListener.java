/*
 * Lets the collage gallery ask which item is selected and report a tap that moves the selection,
 * passing its layout-type array.
 */
package eu.braralix.fotoland.ui.photobook.edit.adapter;

public interface CollageSelectionListener {
    void swapPositions(int fromAdapterPosition, int toAdapterPosition, int[] layoutTypes);

    int getSelectedPosition();

    boolean isSelected(int adapterPosition);
}
