/*
 * Builds an AddPlayerEventUseCase from two dependencies taken from the Koin scope: the analytics
 * repository and the use case that supplies programmes for OTT live content.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetProgrammesForOttLiveUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddPlayerEventUseCaseFactory :
    Function2<Scope, ParametersHolder, AddPlayerEventUseCase> {
    /**
     * Kotlin evaluates the arguments left to right, so AnalyticsRepo is resolved first and a
     * missing GetProgrammesForOttLiveUseCase fails only after that lookup succeeds.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AddPlayerEventUseCase =
        AddPlayerEventUseCase(
            scope.get<AnalyticsRepo>(),
            scope.get<GetProgrammesForOttLiveUseCase>()
        )
}
