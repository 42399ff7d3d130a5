/*
 * Records a login analytics event by passing the login data to the analytics repository and
 * returning its Completable.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.LoginData
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class LoginEventUseCase(
    private val analyticsRepo: AnalyticsRepo
) {

    operator fun invoke(loginData: LoginData): Completable {
        return analyticsRepo.addLoginEvent(loginData)
    }
}
