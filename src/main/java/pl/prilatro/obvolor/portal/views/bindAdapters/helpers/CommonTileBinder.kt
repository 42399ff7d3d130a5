/*
 * Declares the contract for showing a product's coming-soon label in a tile's TextView.
 */
package pl.prilatro.obvolor.portal.views.bindAdapters.helpers

import android.widget.TextView

import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.BadgeHelper

interface CommonTileBinder {
    fun updateComingSoon(badgeHelper: BadgeHelper, product: Product, badge: TextView)
}
