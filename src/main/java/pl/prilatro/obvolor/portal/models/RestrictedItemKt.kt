/*
 * Decides whether a restricted item may be shown, given the login state and paid bundles.
 * checkIfAllowed denies a null item and passes the managers' state to isAllowed, which branches on
 * restrictionType.
 */
@file:JvmName("RestrictedItemKt")

package pl.prilatro.obvolor.portal.models

import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PaidManager

@ExperimentalStdlibApi
fun RestrictedItem?.checkIfAllowed(paidManager: PaidManager, loginManager: LoginManager): Boolean {
    this ?: return false
    return isAllowed(loginManager.isLoggedIn) { paidManager.isPaid(it.id) }
}

fun RestrictedItem.isAllowed(isLoggedIn: Boolean, isPaid: (RestrictedToBundle) -> Boolean): Boolean {
    return when (restrictionType) {
        RestrictionType.ANONYMOUS -> !isLoggedIn
        RestrictionType.SUBSCRIBED_TO -> {
            val restrictedToBundles = restrictedToBundles
            when {
                // A null bundle list allows the item, while an empty list denies it. Otherwise one
                // paid bundle is enough.
                restrictedToBundles == null -> true
                restrictedToBundles.isEmpty() -> false
                else -> restrictedToBundles.any(isPaid)
            }
        }
        RestrictionType.NOT_SUBSCRIBED_TO -> {
            val bundles = restrictedToBundles
            // Denied once any listed bundle is paid. A null or empty list allows it.
            bundles.isNullOrEmpty() || bundles.none(isPaid)
        }
        RestrictionType.SUBSCRIBER -> isLoggedIn
        else -> true
    }
}
