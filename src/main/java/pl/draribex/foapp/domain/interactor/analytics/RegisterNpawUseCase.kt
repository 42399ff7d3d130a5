/*
 * Asks AnalyticsRepo to refresh its Npaw session, returning the repo's Completable without any
 * scheduler or error handling.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class RegisterNpawUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(): Completable = analyticsRepo.refreshNpawSession()
}
