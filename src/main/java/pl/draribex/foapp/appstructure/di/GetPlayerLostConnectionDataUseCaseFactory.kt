/*
 * Creates GetPlayerLostConnectionDataUseCase around the PlaybackRepo from the Koin scope, looked
 * up by class with no qualifier or parameters.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.GetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.repo.PlaybackRepo

fun GetPlayerLostConnectionDataUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): GetPlayerLostConnectionDataUseCase {
    // This is the same PlaybackRepo lookup that the playlist factory performs.
    return GetPlayerLostConnectionDataUseCase(
        scope.get(PlaybackRepo::class, null, null)
    )
}
