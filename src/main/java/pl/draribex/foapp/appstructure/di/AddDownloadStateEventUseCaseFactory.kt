/*
 * Creates an AddDownloadStateEventUseCase by pulling AnalyticsRepo, IxdaDorItemRepo and DevLogger
 * out of the Koin scope it is invoked with, each resolved by its type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.analytics.player.offline.AddDownloadStateEventUseCase
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddDownloadStateEventUseCaseFactory :
    Function2<Scope, ParametersHolder, AddDownloadStateEventUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddDownloadStateEventUseCase {
        // Arguments are positional, so the three lookups must keep the constructor's parameter
        // order.
        return AddDownloadStateEventUseCase(
            scope.get<AnalyticsRepo>(),
            scope.get<IxdaDorItemRepo>(),
            scope.get<DevLogger>()
        )
    }
}
