/*
 * Builds a GetPlayerConfigUseCase from three dependencies that the Koin scope resolves: the
 * playback repository, the use case that deletes video sessions, and a developer logger.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayerConfigUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.videosession.DeleteVideoSessionUseCase
import pl.draribex.foapp.domain.repo.PlaybackRepo

internal object GetPlayerConfigUseCaseFactory :
    Function2<Scope, ParametersHolder, GetPlayerConfigUseCase> {

    /**
     * The arguments are resolved in the order the constructor lists them, PlaybackRepo first and
     * DevLogger last, and any missing binding throws before the use case exists.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetPlayerConfigUseCase =
        GetPlayerConfigUseCase(
            scope.get<PlaybackRepo>(),
            scope.get<DeleteVideoSessionUseCase>(),
            scope.get<DevLogger>(),
        )
}
