/*
 * Composes GetSeasonsAndCurrentSeasonEpisodesUseCase from getSerialSeasonsUseCase and
 * getSeasonEpisodesUseCase, both resolved from the same Koin scope, so definitions of their
 * declared types must be registered there when this runs.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSeasonsAndCurrentSeasonEpisodesUseCase

object GetSeasonsAndCurrentSeasonEpisodesUseCaseFactory : (Scope, ParametersHolder) -> GetSeasonsAndCurrentSeasonEpisodesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSeasonsAndCurrentSeasonEpisodesUseCase = with(scope) {
        GetSeasonsAndCurrentSeasonEpisodesUseCase(
            getSerialSeasonsUseCase = get(),
            getSeasonEpisodesUseCase = get(),
        )
    }
}
