/*
 * Models an upsell offer whose display names and disclaimer text depend on whether it carries a
 * product, an addon or both. recognizeUpsellType derives that type from the two names and throws
 * when both are blank. The names below are computed once at construction from upsellType. Prices
 * use -1.0 constants to mean a value is absent. The promotion getters compare promoPrice against
 * that constant and the regular price on every read.
 */
package pl.draribex.foapp.domain.model.upsell

data class Upsell(
    val productUid: String,
    val productName: String,
    val addonName: String,
    val addonPromoText: String,
    val activeProductName: String,
    val activeProductPrice: Double,
    val activeProductBillingPeriod: String,
    val productImage: String,
    val price: Double,
    val promoPrice: Double,
    val revisedPrice: Double,
    val prorateAmount: Double,
    val billingPeriod: String,
    val promoText: String,
    val paymentMethod: String,
    val plansUrl: String,
    val infoText: String,
    val contractUrl: String,
    val contractUrlTitle: String,
    val contentUrl: String,
    val contentUrlTitle: String,
    @JvmField val consentText: String,

    val upsellType: UpsellType
) {
    /**
     * Only a product-with-addon offer gets a second name line. For example, addonName "Extra"
     * gives "& Extra", and every other type gets an empty string.
     */
    val productBottomName = if (upsellType == UpsellType.ProductWithAddon) "& $addonName" else ""
    val productTopName =
        when (upsellType) {
            UpsellType.ProductWithAddon -> productName
            UpsellType.Product -> productName
            UpsellType.Addon -> addonName
        }

    val upsellPlanForDisclaimer =
        when (upsellType) {
            UpsellType.ProductWithAddon -> productName + ", " + addonName
            UpsellType.Product -> productName
            UpsellType.Addon -> addonName
        }

    /**
     * Prefers the addon promo text and falls back to the general promo text only when the addon
     * text is empty.
     */
    val promotionText get() = if (isPromotion) addonPromoText.ifEmpty { promoText } else ""

    /**
     * A promo price of -1.0, or one equal to price, counts as no promotion. For example, price
     * 20.0 with promoPrice 15.0 is a promotion.
     */
    val isPromotion get() = promoPrice != NO_PROMO_PRICE_VALUE && promoPrice != price

    companion object {
        const val URL_NOT_PROVIDED = "URL_NOT_PROVIDED"

        const val NO_PRICE_VALUE = -1.0
        const val NO_PROMO_PRICE_VALUE = -1.0
        const val NO_REVISED_PRICE_VALUE = -1.0
        const val NO_PRORATE_PRICE_VALUE = -1.0
        const val NO_ACTIVE_PRODUCT_PRICE_VALUE = -1.0

        fun recognizeUpsellType(
            productName: String,
            addonName: String
        ): UpsellType {
            val upsellType =
                if (productName.isNotBlank() &&
                    addonName.isNotBlank()
                ) {
                    UpsellType.ProductWithAddon
                } else if (productName.isNotBlank()) {
                    UpsellType.Product
                } else if (addonName.isNotBlank()) {
                    UpsellType.Addon
                } else {
                    // Names that are both empty or whitespace-only are rejected rather than mapped
                    // to a type.
                    throw Exception("Empty product and addon name for upsell, invalid data")
                }
            return upsellType
        }
    }

    enum class UpsellType {
        ProductWithAddon,
        Product,
        Addon
    }
}
