/*
 * Records a profile-change analytics event by passing both the previous and the current profile to
 * the analytics repository and returning its Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class ChangeProfileEventUseCase(
    private val analyticsRepo: AnalyticsRepo
) {

    operator fun invoke(
        previousProfile: Profile,
        currentProfile: Profile
    ): Completable {
        return analyticsRepo.addChangeProfileEvent(previousProfile, currentProfile)
    }
}
