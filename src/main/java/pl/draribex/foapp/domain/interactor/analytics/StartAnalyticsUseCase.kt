/*
 * Starts analytics by calling AnalyticsRepo.register and returns its Completable with no scheduler
 * added.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class StartAnalyticsUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(): Completable = analyticsRepo.register()
}
