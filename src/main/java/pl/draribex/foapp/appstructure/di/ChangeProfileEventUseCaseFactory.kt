/*
 * Builds a ChangeProfileEventUseCase for Koin by resolving the AnalyticsRepo it needs from the
 * scope that asks for it.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.ChangeProfileEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object ChangeProfileEventUseCaseFactory :
    Function2<Scope, ParametersHolder, ChangeProfileEventUseCase> {
    /**
     * If the scope cannot provide an AnalyticsRepo, Koin throws here and the use case is never
     * constructed.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ChangeProfileEventUseCase =
        ChangeProfileEventUseCase(scope.get<AnalyticsRepo>())
}
