/*
 * Wires GetPlayListUseCase to the PlaybackRepo resolved from the Koin scope, the same type that
 * the lost-connection use case receives.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayListUseCase
import pl.draribex.foapp.domain.repo.PlaybackRepo

fun GetPlayListUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): GetPlayListUseCase {
    return GetPlayListUseCase(scope.get(PlaybackRepo::class, null, null))
}
