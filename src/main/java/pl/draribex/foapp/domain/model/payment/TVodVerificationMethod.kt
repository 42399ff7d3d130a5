/*
 * Verification methods with a lenient string parser.
 */
package pl.draribex.foapp.domain.model.payment

enum class TVodVerificationMethod {
    DEFAULT,
    MSISDN,
    PIN;

    companion object {

        /**
         * Exact name match; null or unknown input falls back to DEFAULT.
         */
        fun fromString(str: String?): TVodVerificationMethod
                = values().find { it.name == str } ?: DEFAULT
    }
}
