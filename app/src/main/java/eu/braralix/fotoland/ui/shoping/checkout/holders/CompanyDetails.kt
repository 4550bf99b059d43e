/*
 * Carries a company's cui and company name as one value.
 */
package eu.braralix.fotoland.ui.shoping.checkout.holders

data class CompanyDetails(
    val cui: String,
    val companyName: String
)
