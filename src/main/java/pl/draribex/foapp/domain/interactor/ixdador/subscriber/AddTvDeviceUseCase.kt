/*
 * Forwards an Otc to the subscriber repository's addTvDevice and returns that Completable as is.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.subscriber.Otc
import pl.draribex.foapp.domain.repo.SubscriberRepo

class AddTvDeviceUseCase(private val repo: SubscriberRepo) {

  operator fun invoke(otc: Otc): Completable =
      repo.addTvDevice(otc)
}
