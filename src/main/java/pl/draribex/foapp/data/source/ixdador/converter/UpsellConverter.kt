/*
 * Converts an upsell response object into the domain Upsell by replacing each missing field with a
 * fallback and then deriving the upsell type. Missing text becomes an empty string, and missing
 * amounts become -1.0. The product image URL goes through assignHttpsSchemeToUrlIfMissing rather
 * than a fallback. The arguments are passed to Upsell by position, so their order must match that
 * constructor's parameter order.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.upsell.UpsellPojo
import pl.draribex.foapp.data.source.utils.assignHttpsSchemeToUrlIfMissing
import pl.draribex.foapp.domain.model.upsell.Upsell

object UpsellConverter : Converter<Upsell, Void, UpsellPojo> {
    override fun pojoToDomain(pojoModel: UpsellPojo): Upsell {
        val productName = pojoModel.productName ?: ""
        val addonName = pojoModel.addonName ?: ""
        val activeProductName = pojoModel.activeProductName ?: ""
        val productUid = pojoModel.productUid ?: ""
        val productImage = assignHttpsSchemeToUrlIfMissing(pojoModel.productImage)
        val addonPromoText = pojoModel.addonPromoText ?: ""
        // Every amount field uses -1.0 as its "missing" value. Code that reads the Upsell has to
        // tell it apart from a real price of zero.
        val activeProductPrice = pojoModel.activeProductPrice ?: -1.0
        val activeProductBillingPeriod: String = pojoModel.activeProductBillingPeriod ?: ""
        val price = pojoModel.price ?: -1.0
        val promoPrice = pojoModel.promoPrice ?: -1.0
        val revisedPrice = pojoModel.revisedPrice ?: -1.0
        val prorateAmount = pojoModel.prorateAmount ?: -1.0
        val billingPeriod = pojoModel.billingPeriod ?: ""
        val promoText = pojoModel.promoText ?: ""

        val paymentMethod: String = pojoModel.paymentMethod ?: ""
        val plansUrl: String = pojoModel.plansUrl ?: ""
        val infoText: String = pojoModel.infoText ?: ""
        val contractUrl = pojoModel.contractUrl ?: ""
        // This is the only field with a non-empty text fallback, so a missing contract title shows
        // up as the literal "URL_NOT_PROVIDED".
        val contractUrlTitle = pojoModel.contractUrlTitle ?: "URL_NOT_PROVIDED"
        val contentUrl = pojoModel.contentUrl ?: ""
        val contentUrlTitle = pojoModel.contentUrlTitle ?: ""
        val consentText = pojoModel.consentText ?: ""

        // The type is worked out from the names after their fallbacks are applied, so a missing
        // product or addon name reaches recognizeUpsellType as "".
        val type = Upsell.recognizeUpsellType(productName, addonName)
        return Upsell(
            productUid,
            productName,
            addonName,
            addonPromoText,
            activeProductName,
            activeProductPrice,
            activeProductBillingPeriod,
            productImage,
            price,
            promoPrice,
            revisedPrice,
            prorateAmount,
            billingPeriod,
            promoText,
            paymentMethod,
            plansUrl,
            infoText,
            contractUrl,
            contractUrlTitle,
            contentUrl,
            contentUrlTitle,
            consentText,
            type
        )
    }
}
