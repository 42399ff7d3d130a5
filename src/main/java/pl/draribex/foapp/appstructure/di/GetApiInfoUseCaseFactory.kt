/*
 * Provides GetApiInfoUseCase to Koin as a LegacyGetApiInfoUseCaseImpl built from the scope's
 * Android Context.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.apiinfo.LegacyGetApiInfoUseCaseImpl

internal object GetApiInfoUseCaseFactory :
    (Scope, ParametersHolder) -> GetApiInfoUseCase {
    /**
     * A Context definition must be reachable from this scope, or get throws;
     * GetSubtitlesSizeUseCaseFactory resolves this interface in turn.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetApiInfoUseCase {
        return LegacyGetApiInfoUseCaseImpl(scope.get<Context>())
    }
}
