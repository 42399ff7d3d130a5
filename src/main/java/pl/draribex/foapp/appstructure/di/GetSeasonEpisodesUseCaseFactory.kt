/*
 * Creates a GetSeasonEpisodesUseCase for Koin, resolving its repo from the invoking scope;
 * resolution fails if no matching definition exists.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonEpisodesUseCase

object GetSeasonEpisodesUseCaseFactory : (Scope, ParametersHolder) -> GetSeasonEpisodesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSeasonEpisodesUseCase = with(scope) {
        GetSeasonEpisodesUseCase(repo = get())
    }
}
