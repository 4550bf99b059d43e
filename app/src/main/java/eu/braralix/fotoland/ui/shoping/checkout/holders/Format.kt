/*
 * Builds a checkout line for a photo with its display size, server paper name, quantity and total
 * price. create prefers the photo's own paper over the item's selected paper.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

import android.content.Context
import eu.braralix.fotoland.common.holders.Item
import eu.braralix.fotoland.common.holders.localPhotos.Photo
import eu.braralix.fotoland.ui.shoping.prices.Price
import java.math.BigDecimal

data class Format(
    val size: String,
    val paper: String,
    val qty: Int,
    val price: Float?
) {
    companion object {
        fun create(
            context: Context,
            photo: Photo,
            item: Item,
            amount: Int,
        ): Format{
            val size = photo.size.shortSizeToDisplay
            val paper = photo.paper?.toServerName() ?: item.selectedPaper.toServerName()
            // Unit price for a single copy; it is multiplied by the amount below.
            val price = Price.getPrice(context, photo, item, 1)

            // Going through the string form keeps the printed decimals, so a unit price of 0.1
            // times 3 gives exactly 0.3 before toFloat.
            val priceBigDecimal = BigDecimal(price.toString())
            val quantity = BigDecimal.valueOf(amount.toLong())
            val totalPrice = priceBigDecimal.multiply(quantity)

            return Format(size, paper, amount, totalPrice.toFloat())
        }
    }
}
