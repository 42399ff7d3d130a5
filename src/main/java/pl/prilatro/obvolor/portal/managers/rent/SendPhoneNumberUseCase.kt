/*
 * Sends a phone number for verification as a purchase request holding only the MSISDN, and
 * completes on success.
 */
package pl.prilatro.obvolor.portal.managers.rent

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.models.TvodPurchaseRequest
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class SendPhoneNumberUseCase(private val client: IxdaDorClient) {
    operator fun invoke(input: String?): Completable {
        val request = TvodPurchaseRequest.builder()
            .msisdn(input)
            .build()
        // Any unsuccessful response fails with the mapped rent error.
        return client.sendPhoneNumber(request)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    // With no error body, the mapper falls back to the default error text.
                    val error = RentErrorMapper.mapToRentError(response.errorBody()?.string())
                    Completable.error(error)
                }
            }
    }
}
