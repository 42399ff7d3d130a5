/*
 * Builds the bookmark-adding use case for Koin, and supplies the legacy implementation wherever
 * the domain AddFavoriteUseCase type is requested.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.AddFavoriteUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.fav.LegacyAddFavoriteUseCase

internal object AddFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, AddFavoriteUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddFavoriteUseCase {
        // Needs an Android Context definition in the scope. The params argument is ignored.
        return LegacyAddFavoriteUseCase(scope.get<Context>())
    }
}
