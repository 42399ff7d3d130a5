/*
 * Turns the subscriber detail stream into a flag for whether agreements still need accepting.
 */
package pl.draribex.foapp.domain.interactor.ixdador.agreement

import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.TrackSubscriberDetailUseCase
import pl.draribex.foapp.domain.model.SubscriberDetail

class TrackMissingAgreementsChangeUseCase(private val trackSubscriberDetailUseCase: TrackSubscriberDetailUseCase) {

    fun invoke(): Observable<Boolean> {
        return trackSubscriberDetailUseCase.invoke()
            .map { subscriber ->
                subscriber == SubscriberDetail.EMPTY_USER || subscriber.status.missingAgreements
            }
            .distinctUntilChanged()
    }

}
