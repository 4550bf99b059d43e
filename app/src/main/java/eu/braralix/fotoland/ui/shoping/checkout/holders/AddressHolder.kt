/*
 * Bundles county and city lists with an address; the selected ids fall back to -1 when absent.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

data class AddressHolder(
    var counties: List<County>?,
    var cities: List<City>?,
    var address: GetAddressResponse?
) {
    val selectedCounty: Int
        get() = address?.countyId?.toInt() ?: -1

    val selectedCity: Int
        get() = address?.cityId?.toInt() ?: -1
}
