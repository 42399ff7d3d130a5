/*
 * Records a logout by calling AnalyticsRepo.addLogoutEvent and returning the repo's Completable
 * with no scheduler added.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class LogoutEventUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(): Completable = analyticsRepo.addLogoutEvent()
}
