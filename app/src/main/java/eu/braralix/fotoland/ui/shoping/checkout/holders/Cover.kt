/*
 * Describes a cover's type, optional text and color, file name, size and dimensions.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

data class Cover(
    val type: Int,
    val text: String?,
    val filename: String,
    val filesize: Long,
    val cover_color: String?,
    val width: Int?,
    val height: Int?
)
