/*
 * Koin definition function creating an IsUpsellAvailableUseCase from the scope's
 * GetApiInfoUseCase. The age-rating overlay factory requests the same type, so both get it through
 * the scope's single definition for that type.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.upsell.IsUpsellAvailableUseCase

internal object IsUpsellAvailableUseCaseFactory : Function2<Scope, ParametersHolder, IsUpsellAvailableUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        IsUpsellAvailableUseCase(
            scope.get<GetApiInfoUseCase>()
        )
}
