package pl.prilatro.obvolor.portal.managers.rent

import io.reactivex.Completable
import pl.prilatro.obvolor.portal.models.TvodPurchaseRequest
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class SendPhoneNumberUseCase(private val client: IxdaDorClient) {
    operator fun invoke(input: String?): Completable {
        val request = TvodPurchaseRequest.builder()
            .msisdn(input)
            .build()
        // Completes whenever the call emits; the response is discarded.
        return client.sendPhoneNumber(request).ignoreElement()
    }
}
