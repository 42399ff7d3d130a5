/*
 * Submits a subscriber PIN for confirmation and reports success, or a RentError mapped from the
 * error body in the same way purchases report failures.
 */
package pl.prilatro.obvolor.portal.managers.rent

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.models.Pin
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class ConfirmPinUseCase(private val client: IxdaDorClient) {

    operator fun invoke(input: String?): Completable {

        val pin = Pin.PinBuilder()
            .pin(input)
            .build()

        // Any non-2xx response fails. For example, a body with code SUBSCRIBER_INVALID_PIN yields
        // the PIN error string.
        return client.confirmPin(pin)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    val error = RentErrorMapper.mapToRentError(response.errorBody()?.string())
                    Completable.error(error)
                }
            }
    }
}
