/*
 * Maps each ApiInfo emission to its ratingActive flag, and repeated equal values are still
 * emitted.
 */
package pl.draribex.foapp.domain.interactor.ixdador.apiinfo

import io.reactivex.Observable

class TrackRatingActiveUseCase(private val trackApiInfo: TrackApiInfoUseCase) {


    operator fun invoke(): Observable<Boolean> {
        return trackApiInfo().map { it.ratingActive }
    }
}
