/*
 * Koin factory function producing a GetIxdaDorItemByIdAndTypeUseCase; the repo it needs is looked
 * up in the calling scope, so that type must be registered there.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.GetIxdaDorItemByIdAndTypeUseCase

object GetIxdaDorItemByIdAndTypeUseCaseFactory : (Scope, ParametersHolder) -> GetIxdaDorItemByIdAndTypeUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetIxdaDorItemByIdAndTypeUseCase = with(scope) {
        GetIxdaDorItemByIdAndTypeUseCase(repo = get())
    }
}
