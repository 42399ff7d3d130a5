/*
 * Koin definition for the logout analytics event use case, built on AnalyticsRepo.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.LogoutEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object LogoutEventUseCaseFactory : Function2<Scope, ParametersHolder, LogoutEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LogoutEventUseCase {
        // A fresh use case is returned per call. A missing AnalyticsRepo definition makes this
        // lookup throw.
        return LogoutEventUseCase(scope.get<AnalyticsRepo>())
    }
}
