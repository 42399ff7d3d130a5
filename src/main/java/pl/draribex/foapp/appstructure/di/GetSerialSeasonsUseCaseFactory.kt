/*
 * Creates a GetSerialSeasonsUseCase for Koin; its repo is resolved from the invoking scope
 * according to the constructor parameter's type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.serial.GetSerialSeasonsUseCase

object GetSerialSeasonsUseCaseFactory : (Scope, ParametersHolder) -> GetSerialSeasonsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSerialSeasonsUseCase = with(scope) {
        GetSerialSeasonsUseCase(repo = get())
    }
}
