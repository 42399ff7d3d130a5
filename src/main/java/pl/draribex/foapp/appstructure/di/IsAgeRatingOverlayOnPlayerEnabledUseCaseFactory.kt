/*
 * Koin definition function building an IsAgeRatingOverlayOnPlayerEnabledUseCase on top of another
 * use case, GetApiInfoUseCase, not a repository. That use case must itself be resolvable from the
 * same scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.IsAgeRatingOverlayOnPlayerEnabledUseCase

internal object IsAgeRatingOverlayOnPlayerEnabledUseCaseFactory : Function2<Scope, ParametersHolder, IsAgeRatingOverlayOnPlayerEnabledUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        IsAgeRatingOverlayOnPlayerEnabledUseCase(
            scope.get<GetApiInfoUseCase>()
        )
}
