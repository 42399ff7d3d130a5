/*
 * Builds the one-line description shown for a product: either a since–till date range, or a
 * metadata line that joins the soon text, year, age rating and duration with " | ".
 * createDescription picks the mode. buildMetaData then calls the segment writers in a fixed order
 * on one shared StringBuilder. Each writer after the soon text adds the separator only when the
 * builder already holds text, so the line never starts with a separator. The soon text comes from
 * getSoonMetaData, which uses the lazily created soonInfoMetaData shared by all callers.
 */
package pl.prilatro.obvolor.portal.fragments.utils

import android.content.res.Resources
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.view.mobile.gui.util.soonMetadata.SoonInfoMetadata
import pl.draribex.foapp.view.mobile.gui.util.soonMetadata.SoonInfoMetadataImpl
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import pl.prilatro.obvolor.portal.utils.DateTimeUtils
import pl.prilatro.obvolor.portal.utils.LanguageHelper
import pl.prilatro.obvolor.portal.utils.Strings

internal object UiDataFormatter {

    private const val separator = " | "

    /**
     * Created lazily on first use
     */
    private val soonInfoMetaData: SoonInfoMetadata by lazy { SoonInfoMetadataImpl() }

    /**
     * With hideMetaData true the result is an empty string, whatever the product holds. Otherwise
     * a product with year 2019, rating 16, no duration, no soon text and no score rating gives
     * "2019 | 16+".
     */
    private fun buildMetaData(product: Product, soonMetaData: String, hideMetaData: Boolean, strings: Strings): String {
        val builder = StringBuilder()
        if (!hideMetaData) {
            setSoonIfNotEmpty(soonMetaData, builder)
            setYear(product, builder)
            setRating(product, builder)
            setDuration(product, builder, strings)
            setScoreRating(product, builder)
        }
        return builder.toString()
    }

    private fun setSoonIfNotEmpty(soonMetaData: String, builder: StringBuilder) {
        // The soon text is always first, so later segments add the separator after it.
        if (soonMetaData.isNotEmpty()) {
            builder.append(soonMetaData)
        }
    }

    private fun setYear(product: Product, builder: StringBuilder) {
        // A year of zero or below counts as missing and adds nothing, not even a separator.
        if (product.year > 0) {
            if (builder.isNotEmpty()) {
                builder.append(separator)
            }
            builder.append(product.year)
        }
    }

    private fun setRating(product: Product, builder: StringBuilder) {
        product.rating?.let {
            if (builder.isNotEmpty()) {
                builder.append(separator)
            }
            // The rating is written as its toInt() value followed by "+", so 16 gives "16+".
            builder.append(it.toInt())
            builder.append("+")
        }
    }

    private fun setDuration(product: Product, builder: StringBuilder, strings: Strings) {
        product.duration?.let {
            // A null duration is skipped, and so is one whose toInt() value is zero or less. That
            // same toInt() value is what gets formatted.
            if (it.toInt() > 0) {
                if (builder.isNotEmpty()) {
                    builder.append(separator)
                }
                builder.append(strings.formatToHoursAndMinutesOrSeconds(it.toInt()))
            }
        }
    }

    private fun setScoreRating(product: Product, builder: StringBuilder) {
        if (!product.hasScoreRating()) return
        if (builder.isNotEmpty()) {
            builder.append(separator)
        }
    }


    fun createDescription(
        sectionProduct: Product,
        useSinceTill: Boolean,
        hideMetaData: Boolean,
        ui: ProductBadgeUi?,
        strings: Strings,
        res: Resources
    ): String {
        // useSinceTill takes precedence: the date range is returned and both hideMetaData and the
        // badge are ignored.
        return if (useSinceTill) {
            DateTimeUtils.formatSinceTill(sectionProduct.since, sectionProduct.till)
        } else {
            // Soon text is looked up only for a Soon badge. Any other badge, or null, passes an
            // empty string, so the line starts with the year.
            buildMetaData(
                sectionProduct,
                if (ui is ProductBadgeUi.Soon) getSoonMetaData(ui, res) else "",
                hideMetaData,
                strings
            )
        }
    }

    fun getSoonMetaData(badge: ProductBadgeUi.Soon, res: Resources): String {
        // A Soon badge without an until date yields no soon text.
        val date = badge.until ?: return ""
        // The badge's until instant, moved into the server zone, is the start and the current
        // server time is the end; the device locale comes from res.
        val startDate = ServerTime.inServerZone(date.toEpochMilli())
        val endDate = ServerTime.asZonedDateTime()
        return soonInfoMetaData.getSoonInfoOrEmpty(
            startDate,
            endDate,
            LanguageHelper.getSystemLocale(res.configuration)
        )
    }
}
