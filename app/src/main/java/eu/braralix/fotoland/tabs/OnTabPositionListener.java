/*
 * Receives the position of a tab chosen in a TabLayout.
 */
package eu.braralix.fotoland.tabs;

public interface OnTabPositionListener {
    void onPositionSelected(int position);
}
