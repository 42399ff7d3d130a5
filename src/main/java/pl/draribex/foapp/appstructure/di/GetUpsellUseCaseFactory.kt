/*
 * Koin definition function creating a GetUpsellUseCase backed by the UpsellRepo in the resolving
 * scope. It reads nothing from the ParametersHolder, so callers pass no parameters.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.upsell.GetUpsellUseCase
import pl.draribex.foapp.domain.repo.UpsellRepo

internal object GetUpsellUseCaseFactory : Function2<Scope, ParametersHolder, GetUpsellUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetUpsellUseCase(
            scope.get<UpsellRepo>()
        )
}
