/*
 * Builds a GetPlaybackPreviewUseCase from two values resolved out of the calling Koin scope,
 * playbackRepo and getThumbnailerInfo, each looked up by its declared parameter type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlaybackPreviewUseCase

object GetPlaybackPreviewUseCaseFactory : (Scope, ParametersHolder) -> GetPlaybackPreviewUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPlaybackPreviewUseCase = with(scope) {
        GetPlaybackPreviewUseCase(
            playbackRepo = get(),
            getThumbnailerInfo = get(),
        )
    }
}
