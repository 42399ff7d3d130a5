/*
 * Asks AnalyticsRepo to refresh its Npaw instance and returns that Completable without adding a
 * scheduler.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class UnregisterNpawUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(): Completable = analyticsRepo.refreshNpawInstance()
}
