/*
 * Product kinds looked up by constant name, ignoring case.
 */
package pl.draribex.foapp.domain.model.apiinfo.badge

enum class ProductType {
    CLIP,
    VOD,
    SERIAL,
    EPISODE,
    NOT_KNOWN;

    companion object {
        fun from(name: String): ProductType? {
            // Unmatched names give null, not NOT_KNOWN; "vod" gives VOD.
            return values().firstOrNull { it.name.equals(name, true) }
        }
    }
}
