/*
 * Koin factory object that produces ForceNpawSessionUseCase around the scope's AnalyticsRepo.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.ForceNpawSessionUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object ForceNpawSessionUseCaseFactory : Function2<Scope, ParametersHolder, ForceNpawSessionUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForceNpawSessionUseCase {
        // Each invocation constructs a new use case. Whether the repository instance is shared
        // depends on how AnalyticsRepo itself is declared.
        return ForceNpawSessionUseCase(scope.get<AnalyticsRepo>())
    }
}
