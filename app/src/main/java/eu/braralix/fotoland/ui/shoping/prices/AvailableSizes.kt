/*
 * Holds lists of Size values grouped under string keys.
 */
package eu.braralix.fotoland.ui.shoping.prices

import eu.braralix.fotoland.common.holders.Size

data class AvailableSizes(val sizesMap: Map<String, ArrayList<Size> >)
