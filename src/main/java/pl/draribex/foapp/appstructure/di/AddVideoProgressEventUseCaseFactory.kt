/*
 * Builds an AddVideoProgressEventUseCase for Koin, and its only constructor argument is the
 * AnalyticsRepo resolved from the calling scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.player.AddVideoProgressEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddVideoProgressEventUseCaseFactory :
    Function2<Scope, ParametersHolder, AddVideoProgressEventUseCase> {
    /**
     * The use case holds whatever AnalyticsRepo instance the scope returns, so it writes to the
     * same repository that other analytics use cases in that scope resolve.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AddVideoProgressEventUseCase =
        AddVideoProgressEventUseCase(scope.get<AnalyticsRepo>())
}
