/*
 * Holds a print size as float sides and formats them for display and for the server. Whole values
 * drop their fraction, so 10f shows as "10" and 10.5f as "10.5". from parses the server form back
 * into a Size with no icon.
 */
package eu.braralix.fotoland.common.holders

import java.io.Serializable

/**
 * A print size in cm with the icon shown for it. Equality includes the icon; equalsIgnoreIcon
 * compares only the sides.
 */
data class Size(val iconRes: Int, val width: Float, val height: Float) : Serializable, Cloneable {

    /** "10x15 cm" */
    val sizeName: String
        get() = "$shortSizeToDisplay cm"

    /** "10 x 15 cm" */
    val sizeNameSeparated: String
        get() = "$sizeToDisplay cm"

    /** "10 x 15" */
    val sizeToDisplay: String
        get() = "${cm(width)} x ${cm(height)}"

    /** "10x15", the form the server uses. */
    val shortSizeToDisplay: String
        get() = "${cm(width)}x${cm(height)}"

    val isSquare: Boolean
        get() = width == height

    val isLandscape: Boolean
        get() = width > height

    fun equalsIgnoreIcon(other: Size?): Boolean = other != null && width == other.width && height == other.height

    public override fun clone(): Size = copy()

    companion object {
        private const val serialVersionUID = 1L

        /** Reads "WxH", e.g. "10x15"; the size has no icon. */
        fun from(size: String): Size {
            // Trims and lower-cases before splitting on x, so " 10X15 " gives sides 10 and 15.
            // Input without an x, or with non-numeric sides, throws.
            val sides = size.trim().lowercase().split("x")
            return Size(0, sides[0].trim().toFloat(), sides[1].trim().toFloat())
        }

        // side % 1f is 0 only for whole values.
        private fun cm(side: Float): String = if (side % 1f == 0f) side.toInt().toString() else side.toString()
    }
}
