/*
 * Supplies Koin with a GetProgrammesForOttLiveUseCase, whose repo argument is resolved from the
 * scope passed to invoke using the constructor parameter's declared type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetProgrammesForOttLiveUseCase

object GetProgrammesForOttLiveUseCaseFactory : (Scope, ParametersHolder) -> GetProgrammesForOttLiveUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetProgrammesForOttLiveUseCase = with(scope) {
        GetProgrammesForOttLiveUseCase(repo = get())
    }
}
