/*
 * Creates the video session ping use case around a repository resolved from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.PingVideoSessionUseCase

/**
 * The repository type is inferred from the repo parameter; no qualifier picks between candidates.
 */
internal val PingVideoSessionUseCaseDefinition: (Scope, ParametersHolder) -> PingVideoSessionUseCase =
    { scope, _ ->
        PingVideoSessionUseCase(
            repo = scope.get()
        )
    }
