/*
 * Produces SetPlayerLostConnectionDataUseCase with the PlaybackRepo resolved from the calling
 * scope; as a singleton function object with no fields, it can be passed directly as a Koin
 * definition.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.SetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.repo.PlaybackRepo

internal object SetPlayerLostConnectionDataUseCaseFactory : (Scope, ParametersHolder) -> SetPlayerLostConnectionDataUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SetPlayerLostConnectionDataUseCase {
        return SetPlayerLostConnectionDataUseCase(scope.get<PlaybackRepo>())
    }
}
