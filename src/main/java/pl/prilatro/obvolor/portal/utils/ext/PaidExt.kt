/*
 * Lookups by id over a set of available paid items, plus a check for whether a product has payment
 * schedules.
 */
package pl.prilatro.obvolor.portal.utils.ext

import org.threeten.bp.Instant

import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.payment.AvailableItem

/**
 * Maps every item before searching, so the whole set is scanned even when the first item matches.
 */
fun Set<AvailableItem>.containsId(id: Int): Boolean {
    return map { it.id }.contains(id)
}

fun Set<AvailableItem>.findAvailableItem(id: Int) = firstOrNull { it.id == id }

/**
 * Null when no item has the id.
 */
fun Set<AvailableItem>.getAvailableTill(id: Int): Instant? {
    return findAvailableItem(id)?.till
}

fun Product.hasPaymentSchedules(): Boolean {
    // A null schedule list counts as having none.
    return paymentSchedules?.isNotEmpty() ?: false
}
