/*
 * Shows a product's coming-soon text in red on the badge TextView and hides the view otherwise.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import android.widget.TextView

import androidx.core.view.isVisible

import pl.prilatro.obvolor.portal.R
import pl.prilatro.obvolor.portal.fragments.utils.UiDataFormatter
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import pl.prilatro.obvolor.portal.utils.BadgeHelper

class CommonTileBinderImpl : CommonTileBinder {
    override fun updateComingSoon(badgeHelper: BadgeHelper, product: Product, textView: TextView) {
        // A badge that is not Soon, or Soon metadata that is null or blank, leaves the chain null,
        // so the elvis branch hides the view.
        badgeHelper.getBadgeFromProduct(product)?.let { it as? ProductBadgeUi.Soon }?.let { soonBadge ->
            UiDataFormatter.getSoonMetaData(soonBadge, textView.resources)?.takeIf { it.isNotBlank() }?.let {
                textView.setTextColor(textView.resources.getColor(R.color.red, null))
                textView.showIfNotEmpty(it)
            }
        } ?: run {
            textView.isVisible = false
        }
    }
}
