/*
 * Payment states plus UNKNOWN, used as Payment's required status.
 */
package pl.draribex.foapp.domain.model.payment

enum class PaymentStatus {
    WAITING,
    CONFIRMED,
    CANCELLED,
    BLOCKED,
    UNKNOWN
}
