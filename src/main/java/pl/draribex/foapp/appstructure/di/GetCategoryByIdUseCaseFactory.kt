/*
 * Builds a GetCategoryByIdUseCase for Koin; its repo argument is resolved from the passed scope,
 * with the type inferred from the constructor parameter.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.categories.GetCategoryByIdUseCase

object GetCategoryByIdUseCaseFactory : (Scope, ParametersHolder) -> GetCategoryByIdUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetCategoryByIdUseCase {
        return with(scope) {
            GetCategoryByIdUseCase(repo = get())
        }
    }
}
