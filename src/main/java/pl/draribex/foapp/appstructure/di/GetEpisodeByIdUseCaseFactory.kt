/*
 * Creates a GetEpisodeByIdUseCase for Koin, taking its repo from the supplied scope by the type
 * that constructor parameter declares.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetEpisodeByIdUseCase

object GetEpisodeByIdUseCaseFactory : (Scope, ParametersHolder) -> GetEpisodeByIdUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetEpisodeByIdUseCase = with(scope) {
        GetEpisodeByIdUseCase(repo = get())
    }
}
