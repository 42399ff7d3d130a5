/*
 * Forces a new NPAW session by delegating to the analytics repository and returning its
 * Completable.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class ForceNpawSessionUseCase(
    private val analyticsRepo: AnalyticsRepo
) {

    operator fun invoke(): Completable {
        return analyticsRepo.forceNewNpawSession()
    }

}
