package pl.prilatro.obvolor.portal.fragments

import pl.prilatro.obvolor.portal.managers.LoginManager
import pl.prilatro.obvolor.portal.managers.PaidManager
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.models.checkIfAllowed

// Returns null only when the section had elements and none of them is allowed
internal fun Section.restrictionFiltered(paidManager: PaidManager, loginManager: LoginManager): Section? {
    // A null element list stays null and the section is kept; entries with a null item are
    // dropped.
    val filtered = elements?.filter { it.item != null && it.item!!.checkIfAllowed(paidManager, loginManager) }
        ?.toMutableList()
    if (filtered != null && filtered.isEmpty()) return null
    elements = filtered
    return this
}
