/*
 * Provides RegisterNpawUseCase to Koin, wiring in AnalyticsRepo from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.RegisterNpawUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object RegisterNpawUseCaseFactory : Function2<Scope, ParametersHolder, RegisterNpawUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RegisterNpawUseCase {
        // Ignores the parameters holder. Construction fails if the analytics repository cannot be
        // resolved here.
        return RegisterNpawUseCase(scope.get<AnalyticsRepo>())
    }
}
