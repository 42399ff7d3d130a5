/*
 * Builds the texts shown in an upsell popup from an Upsell and a tenant code. from() derives an OM
 * flag from the tenant and passes it to the price, original-price and disclaimer helpers, which
 * format amounts with UPSELL_PRICE_FORMAT and add a billing-period suffix. OM tenants get
 * localized period words and a composed legal disclaimer, while other tenants reuse the upsell's
 * infoText and its raw period string.
 */
package pl.prilatro.obvolor.portal.fragments.upsell

import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.model.upsell.Upsell
import pl.draribex.foapp.view.mobile.gui.util.UiDataFormatter
import pl.galverex.android.i18n.I18N
import pl.prilatro.obvolor.portal.R

data class UpsellUiModel(
    @JvmField val upsell: Upsell,
    @JvmField val productNameTop: String,
    @JvmField val productNameBottom: String,
    @JvmField val productImageUrl: String,
    @JvmField val priceText: String,
    @JvmField val originalPriceText: String,
    @JvmField val legalDisclaimer: String,
    @JvmField val promoText: String,
    val isProductNameBottomVisible: Boolean,
    val otherPlansInfo: String
) {
    companion object {
        /**
         * Every price in this model is formatted with this pattern through
         * UiDataFormatter.createPriceText.
         */
        const val UPSELL_PRICE_FORMAT = "%.2f€"

        fun createDisclaimerAddonText(
            upsellPlanForDisclaimer: String,
            originalPrice: String,
        ) = ResProvider.getString(R.string.upsell_popup_disclaimer_addon, upsellPlanForDisclaimer, originalPrice).trimEnd()

        fun createDisclaimerText(
            activeProductName: String,
            activeProductPrice: String,
            upsellPlanForDisclaimer: String,
            originalPrice: String,
        ) = ResProvider.getString(R.string.upsell_popup_disclaimer_android, activeProductName, activeProductPrice, upsellPlanForDisclaimer, originalPrice).trimEnd()

        fun createProrateText(revisedPrice: Double) = ResProvider.getString(R.string.upsell_popup_disclaimer_prorate, UiDataFormatter.createPriceText(revisedPrice, UPSELL_PRICE_FORMAT)).trimEnd()

        fun from(upsell: Upsell, tenant: String): UpsellUiModel {
            // The check is case-sensitive, so "OM_PL" counts as OM and "om_pl" does not.
            val isOm = tenant.startsWith("OM_")
            return UpsellUiModel(
                upsell = upsell,
                productNameTop = upsell.productTopName,
                productNameBottom = upsell.productBottomName,
                productImageUrl = upsell.productImage,
                priceText = getPrice(upsell, isOm),
                originalPriceText = getOriginalPrice(upsell, isOm),
                legalDisclaimer = getLegalDisclaimer(upsell, isOm),
                promoText = upsell.promotionText,
                isProductNameBottomVisible = isOm && upsell.upsellType == Upsell.UpsellType.ProductWithAddon,
                otherPlansInfo = getOtherPlansInfo(upsell)
            )
        }

        fun getActiveProductPrice(upsell: Upsell) =
            UiDataFormatter.createPriceText(upsell.activeProductPrice, UPSELL_PRICE_FORMAT) + getBillingPeriod(upsell.activeProductBillingPeriod, true)

        fun getBillingPeriod(billingPeriod: String, isOm: Boolean) = if (!isOm) {
            // For example, "month" gives " / month" and an empty period gives no suffix.
            if (billingPeriod.isNotEmpty()) " / $billingPeriod" else ""
        } else {
            // The period is uppercased, so "Monthly" matches MONTH as a prefix. YEAR must match
            // exactly, so "YEARLY" gets no suffix.
            val period = billingPeriod.uppercase()
            when {
                period.startsWith("MONTH") -> " / ${ResProvider.getString(R.string.common_month)}"
                period == "YEAR" -> " / ${ResProvider.getString(R.string.common_year)}"
                else -> ""
            }
        }

        fun getLegalDisclaimer(upsell: Upsell, isOm: Boolean) = if (isOm) {
            val activeProductName = upsell.activeProductName
            val activeProductPrice = getActiveProductPrice(upsell)
            val upsellPlanForDisclaimer = upsell.upsellPlanForDisclaimer
            val originalPrice = getOriginalPrice(upsell, true)

            // The addon template leaves out the active product's name and price.
            val disclaimerText = if (upsell.upsellType == Upsell.UpsellType.Addon) {
                createDisclaimerAddonText(upsellPlanForDisclaimer, originalPrice)
            } else {
                createDisclaimerText(activeProductName, activeProductPrice, upsellPlanForDisclaimer, originalPrice)
            }

            // The prorate sentence is added only when revisedPrice is positive and the type is not
            // Addon. With a revisedPrice of 0.0, only the disclaimer text is returned.
            upsell.revisedPrice.takeIf { it > 0 && upsell.upsellType != Upsell.UpsellType.Addon }
                ?.let { revisedPrice ->
                    "$disclaimerText ${createProrateText(revisedPrice)}"
                }
                ?: disclaimerText
        } else {
            upsell.infoText
        }

        fun getOriginalPrice(upsell: Upsell, isOm: Boolean) =
            with(upsell) {
                UiDataFormatter.createPriceText(price, UPSELL_PRICE_FORMAT) + getBillingPeriod(billingPeriod, isOm)
            }

        fun getOtherPlansInfo(upsell: Upsell) = when (upsell.upsellType) {
                // Only Product uses the product wording; every other type, ProductWithAddon
                // included, uses the other wording.
                Upsell.UpsellType.Product -> I18N.getI18NString(R.string.upsell_popup_info_plan_product)
                else -> I18N.getI18NString(R.string.upsell_popup_info_plan_other)
        }


        fun getPrice(upsell: Upsell, isOm: Boolean) =
            (if (upsell.isPromotion) upsell.promoPrice else upsell.price).let { price ->
                UiDataFormatter.createPriceText(price, UPSELL_PRICE_FORMAT) +
                        getBillingPeriod(upsell.billingPeriod, isOm)
            }
    }
}
