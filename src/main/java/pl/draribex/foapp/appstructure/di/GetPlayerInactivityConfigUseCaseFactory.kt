/*
 * Builds GetPlayerInactivityConfigUseCase from two scope lookups: the GetApiInfoUseCase, itself
 * resolved through Koin, and the DevLogger.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.inactivity.GetPlayerInactivityConfigUseCase

fun GetPlayerInactivityConfigUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): GetPlayerInactivityConfigUseCase {
    // The arguments are positional, with GetApiInfoUseCase first and DevLogger second, in the
    // order the constructor takes them.
    return GetPlayerInactivityConfigUseCase(
        scope.get(GetApiInfoUseCase::class, null, null),
        scope.get(DevLogger::class, null, null)
    )
}
