/*
 * Describes one page by its type, optional text and photos.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

data class Page(
    val type: String,
    val text: String?,
    val photos: List<Photo>,
)
