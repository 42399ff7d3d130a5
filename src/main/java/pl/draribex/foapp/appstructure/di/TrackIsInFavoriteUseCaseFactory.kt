/*
 * Builds the use case that observes whether an item is a favourite, backing the domain type with
 * the legacy Context-based implementation.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.TrackIsInFavoriteUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.fav.LegacyTrackIsInFavoriteUseCase

internal object TrackIsInFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, TrackIsInFavoriteUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackIsInFavoriteUseCase {
        // Only a Context is resolved. Callers asking for TrackIsInFavoriteUseCase receive this
        // legacy class.
        return LegacyTrackIsInFavoriteUseCase(scope.get<Context>())
    }
}
