/*
 * Lists the outcomes the rent confirmation view model sends its screen, and RentError carries the
 * error's message text.
 */
package pl.prilatro.obvolor.portal.fragments.rent

sealed interface RentProductEvent {
    object NumberVerified : RentProductEvent
    object ConfirmPurchase : RentProductEvent
    object PaymentVerified : RentProductEvent
    data class RentError(val message: String) : RentProductEvent
    object PhoneNumberTooShort : RentProductEvent
    object NoPaymentMethodSelected : RentProductEvent
}
