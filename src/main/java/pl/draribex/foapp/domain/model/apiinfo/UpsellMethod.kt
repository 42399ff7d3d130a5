/*
 * Parses an optional string into an upsell method, falling back to DEFAULT when nothing matches.
 */
package pl.draribex.foapp.domain.model.apiinfo

enum class UpsellMethod {
    DEFAULT, POPUP, PIN;

    companion object {
        fun fromString(s: String?): UpsellMethod {
            return enumValues<UpsellMethod>().find {
                // The match is exact and case-sensitive, so null or "popup" yields DEFAULT.
                it.name == s
            } ?: DEFAULT
        }
    }
}
