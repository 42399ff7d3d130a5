/*
 * Builds the bookmark-removal use case, binding the domain DeleteFavoriteUseCase type to its
 * legacy Context-based implementation.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.DeleteFavoriteUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.fav.LegacyDeleteFavoriteUseCase

internal object DeleteFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, DeleteFavoriteUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeleteFavoriteUseCase {
        // Resolution throws a Koin exception if no Context is defined in the scope. The parameters
        // holder is never read.
        return LegacyDeleteFavoriteUseCase(scope.get<Context>())
    }
}
