/*
 * Records that the sign-up form was shown by calling AnalyticsRepo.addShowSignUpFormEvent and
 * returning its Completable unchanged.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class ReportShowSignUpFormEventUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(): Completable = analyticsRepo.addShowSignUpFormEvent()
}
