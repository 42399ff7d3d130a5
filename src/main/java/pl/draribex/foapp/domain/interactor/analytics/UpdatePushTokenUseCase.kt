/*
 * Passes a push token string to AnalyticsRepo.updatePushToken and returns the resulting
 * Completable without scheduling or validation.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class UpdatePushTokenUseCase(private val analyticsRepo: AnalyticsRepo) {

    public operator fun invoke(token: String): Completable = analyticsRepo.updatePushToken(token)
}
