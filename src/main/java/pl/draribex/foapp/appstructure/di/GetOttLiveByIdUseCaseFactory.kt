/*
 * Creates a GetOttLiveByIdUseCase for Koin; the repo constructor argument comes from the scope the
 * factory is invoked with.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetOttLiveByIdUseCase

object GetOttLiveByIdUseCaseFactory : (Scope, ParametersHolder) -> GetOttLiveByIdUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetOttLiveByIdUseCase = with(scope) {
        GetOttLiveByIdUseCase(repo = get())
    }
}
