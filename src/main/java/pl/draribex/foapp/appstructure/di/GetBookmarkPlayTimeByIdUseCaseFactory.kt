/*
 * Provides Koin with GetBookmarkPlayTimeByIdUseCase, backed by
 * LegacyGetBookmarkPlayTimeByIdUseCaseImpl and built only from the Android Context in the scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetBookmarkPlayTimeByIdUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.LegacyGetBookmarkPlayTimeByIdUseCaseImpl

internal object GetBookmarkPlayTimeByIdUseCaseFactory : (Scope, ParametersHolder) -> GetBookmarkPlayTimeByIdUseCase {
    /**
     * Each call constructs the implementation from whatever Context the scope yields, and throws
     * when none is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBookmarkPlayTimeByIdUseCase =
        LegacyGetBookmarkPlayTimeByIdUseCaseImpl(scope.get<Context>())
}
