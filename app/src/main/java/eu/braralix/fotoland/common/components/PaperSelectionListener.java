/*
 * Callback told which Paper PrintSetting has just selected.
 */
package eu.braralix.fotoland.common.components;

import eu.braralix.fotoland.common.holders.Paper;

public interface PaperSelectionListener {
    void onPaperSelected(Paper paper);
}
