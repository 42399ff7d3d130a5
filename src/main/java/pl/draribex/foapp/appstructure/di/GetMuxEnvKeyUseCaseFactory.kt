/*
 * Creates a GetMuxEnvKeyUseCase from a GetApiInfoUseCase and a DevLogger, so one use case is built
 * on top of another resolved from the same Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.analytics.player.GetMuxEnvKeyUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

internal object GetMuxEnvKeyUseCaseFactory :
    Function2<Scope, ParametersHolder, GetMuxEnvKeyUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMuxEnvKeyUseCase {
        // Both lookups happen eagerly here, before the constructor runs.
        return GetMuxEnvKeyUseCase(
            scope.get<GetApiInfoUseCase>(),
            scope.get<DevLogger>()
        )
    }
}
