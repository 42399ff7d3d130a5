/*
 * Builds a GetSubtitlesSizeUseCase for Koin from whatever GetApiInfoUseCase the scope resolves.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subtitles.GetSubtitlesSizeUseCase

internal object GetSubtitlesSizeUseCaseFactory : (Scope, ParametersHolder) -> GetSubtitlesSizeUseCase {
    /**
     * GetApiInfoUseCaseFactory is one shown way to provide that dependency; without a registered
     * definition, get throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubtitlesSizeUseCase =
        GetSubtitlesSizeUseCase(scope.get<GetApiInfoUseCase>())
}
