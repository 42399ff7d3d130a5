/*
 * Builds LegacyGetRatingUseCase from the scope's LegacyRatingsRepository; nothing in the
 * ParametersHolder is used, so callers cannot supply a different repository at injection time.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository
import pl.prilatro.obvolor.portal.managers.ratings.LegacyGetRatingUseCase

internal object LegacyGetRatingUseCaseFactory : (Scope, ParametersHolder) -> LegacyGetRatingUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LegacyGetRatingUseCase {
        return LegacyGetRatingUseCase(scope.get<LegacyRatingsRepository>())
    }
}
