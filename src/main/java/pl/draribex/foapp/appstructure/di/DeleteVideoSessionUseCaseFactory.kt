/*
 * Builds a DeleteVideoSessionUseCase for Koin by handing it the PlaybackRepo resolved from the
 * calling scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.DeleteVideoSessionUseCase
import pl.draribex.foapp.domain.repo.PlaybackRepo

internal object DeleteVideoSessionUseCaseFactory : (Scope, ParametersHolder) -> DeleteVideoSessionUseCase {
    /**
     * Resolution throws if no PlaybackRepo definition is visible from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteVideoSessionUseCase =
        DeleteVideoSessionUseCase(scope.get<PlaybackRepo>())
}
