/*
 * Returns the first badge time whose product type name matches the string ignoring case and whose
 * badge type equals the one given, else null.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeTime
import pl.draribex.foapp.domain.model.apiinfo.badge.BadgeType

fun List<BadgeTime>.findByProductType(type: String, badgeType: BadgeType): BadgeTime? {
    return firstOrNull { it.productType.name.contentEquals(type, true) && it.badgeType == badgeType }
}
