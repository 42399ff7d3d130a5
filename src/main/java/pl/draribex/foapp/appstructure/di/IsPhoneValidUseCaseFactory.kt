/*
 * Provides IsPhoneValidUseCase with a GetApiInfoUseCase from the Koin scope, the same dependency
 * that the player inactivity config factory resolves.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.util.IsPhoneValidUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

fun IsPhoneValidUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): IsPhoneValidUseCase {
    return IsPhoneValidUseCase(scope.get(GetApiInfoUseCase::class, null, null))
}
