/*
 * Badge kinds keyed by a friendly name, which toString returns and from matches ignoring case.
 */
package pl.draribex.foapp.domain.model.apiinfo.badge

enum class BadgeType(val friendlyName: String) {
    NEW("new"),
    LAST_CHANCE("last-chance"),
    NOT_KNOWN("not known");

    override fun toString(): String = friendlyName

    companion object {
        fun from(name: String): BadgeType? {
            // Returns null rather than NOT_KNOWN when nothing matches; "Last-Chance" gives
            // LAST_CHANCE.
            return values().firstOrNull { it.friendlyName.equals(name, true) }
        }
    }
}
