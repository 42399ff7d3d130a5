/*
 * Asks the server to verify payment and completes only when the response body reports itself
 * valid.
 */
package pl.prilatro.obvolor.portal.managers.rent

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class GetPaymentVerificationUseCase(private val client: IxdaDorClient) {

    operator fun invoke(): Completable {
        return client.verifyPayment()
            .flatMapCompletable { response ->
                if (response.body()?.isValid() == true) {
                    Completable.complete()
                } else {
                    Completable.error(RentError(response.body()?.errorCode ?: ""))
                }
            }
    }
}
