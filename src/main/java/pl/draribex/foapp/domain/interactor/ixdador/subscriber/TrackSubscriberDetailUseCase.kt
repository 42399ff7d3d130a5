/*
 * Returns the IxdaDor repository's subscriber detail Observable unchanged, adding no filtering,
 * mapping or scheduling of its own.
 */
package pl.draribex.foapp.domain.interactor.ixdador.subscriber

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class TrackSubscriberDetailUseCase constructor(private val repo: IxdaDorRepo){

  operator fun invoke(): Observable<SubscriberDetail> {
    return repo.trackSubscriberDetail()
  }
}
