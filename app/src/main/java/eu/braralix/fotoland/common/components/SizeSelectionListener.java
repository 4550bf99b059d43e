/*
 * Callback told which Size PrintSetting has just selected.
 */
package eu.braralix.fotoland.common.components;

import eu.braralix.fotoland.common.holders.Size;

public interface SizeSelectionListener {
    void onSizeSelected(Size size);
}
