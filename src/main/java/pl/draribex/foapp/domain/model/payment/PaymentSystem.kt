/*
 * Payment providers plus two fallback values, parsed from raw strings.
 */
package pl.draribex.foapp.domain.model.payment

enum class PaymentSystem {

    PAYPAL,
    BRAINTREE,
    FORTUMO,
    SWEDBANK,
    UNKNOWN,
    NOT_SET;

    companion object {

        /**
         * Names must match exactly, so case matters. Null or empty input gives NOT_SET, and any
         * other unmatched text gives UNKNOWN; for example, "paypal" maps to UNKNOWN.
         */
        fun fromString(paymentSystemString: String?): PaymentSystem = when (paymentSystemString) {
            "PAYPAL" -> PAYPAL
            "BRAINTREE" -> BRAINTREE
            "FORTUMO" -> FORTUMO
            "SWEDBANK" -> SWEDBANK
            "UNKNOWN" -> UNKNOWN
            "NOT_SET" -> NOT_SET
            "" -> NOT_SET
            null -> NOT_SET
            else -> UNKNOWN
        }
    }
}
