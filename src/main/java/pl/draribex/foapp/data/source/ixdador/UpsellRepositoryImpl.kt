/*
 * Fetches and records upsell offers for a package type through the remote service, running each
 * call on the IO scheduler and passing failures through mapNetworkExceptions; fetched responses
 * are converted to the domain Upsell.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.UpsellConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.upsell.Upsell
import pl.draribex.foapp.domain.repo.UpsellRepo

class UpsellRepositoryImpl(private val ixdaDorRemoteService: IxdaDorRemoteService) : UpsellRepo {
    override fun getUpsell(packageType: Int): Single<Upsell> {
        // Error mapping sits before the conversion, so it applies to service failures but not to
        // exceptions thrown by UpsellConverter.
        return ixdaDorRemoteService.getUpsell(packageType)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { UpsellConverter.pojoToDomain(it) }
    }

    override fun setUpsell(packageType: Int): Completable {
        return ixdaDorRemoteService.setUpsell(packageType)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
    }
}
