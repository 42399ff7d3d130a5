/*
 * Lists the payment channels: postpaid, online prepaid, provisioning and free.
 */
package pl.draribex.foapp.domain.model.payment

enum class PaymentChannel {
    POSTPAID,
    PREPAID_ONLINE,
    PROVISIONING,
    FREE
}
