/*
 * Koin definition function producing a SetUpsellUseCase over the scope's UpsellRepo, the same
 * repository type that GetUpsellUseCaseFactory resolves.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.upsell.SetUpsellUseCase
import pl.draribex.foapp.domain.repo.UpsellRepo

internal object SetUpsellUseCaseFactory : Function2<Scope, ParametersHolder, SetUpsellUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SetUpsellUseCase(
            scope.get<UpsellRepo>()
        )
}
