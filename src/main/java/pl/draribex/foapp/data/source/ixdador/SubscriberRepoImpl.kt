/*
 * Registers a TV device by sending the Otc to the remote service on the IO scheduler. The
 * Completable finishes when the call succeeds, and network errors are rewrapped by
 * mapNetworkExceptions.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.subscriber.Otc
import pl.draribex.foapp.domain.repo.SubscriberRepo

class SubscriberRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : SubscriberRepo {

    override fun addTvDevice(otc: Otc): Completable =
        ixdaDorRemoteService
            .addTvDevice(otc)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
}
