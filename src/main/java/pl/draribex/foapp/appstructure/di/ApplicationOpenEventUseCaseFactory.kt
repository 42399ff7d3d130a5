/*
 * Creates the application-open analytics event use case, which combines another use case with the
 * analytics repository.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object ApplicationOpenEventUseCaseFactory : Function2<Scope, ParametersHolder, ApplicationOpenEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ApplicationOpenEventUseCase {
        // GetApiInfoUseCase is itself resolved from the scope, so its definition and its own
        // dependencies must exist there too. The arguments follow the constructor's order.
        return ApplicationOpenEventUseCase(scope.get<GetApiInfoUseCase>(), scope.get<AnalyticsRepo>())
    }
}
