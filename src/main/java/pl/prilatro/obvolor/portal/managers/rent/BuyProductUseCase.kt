/*
 * Buys a product variant over the prepaid channel, optionally with a phone number and its
 * verification code. The HTTP response becomes a Completable that fails with a RentError carrying
 * a mapped message.
 */
package pl.prilatro.obvolor.portal.managers.rent

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.models.TvodPurchaseRequest
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class BuyProductUseCase(private val client: IxdaDorClient) {
    operator fun invoke(
        productId: Int,
        variantId: Int,
        msisdn: String?,
        msisdnVerificationCode: String?
    ): Completable {
        // Either field may be null and is passed to the builder as given.
        val request = TvodPurchaseRequest.builder()
            .msisdn(msisdn)
            .msisdnVerificationCode(msisdnVerificationCode)
            .build()

        return client.buyProduct(productId, variantId, PREPAID_CHANNEL, request)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    // The error body is read as a string and mapped to a user-facing message. With
                    // no body, the mapper yields the default error text.
                    val error = RentErrorMapper.mapToRentError(response.errorBody()?.string())
                    Completable.error(error)
                }
            }
    }

    companion object {
        const val PREPAID_CHANNEL = "PREPAID_ONLINE"
    }
}
