/*
 * Wraps the LegacyRatingsRepository resolved from the given scope in a new
 * LegacyDeleteRatingUseCase; it asks for the same repository type as
 * LegacyGetRatingUseCaseFactory, so both use cases depend on one definition.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository
import pl.prilatro.obvolor.portal.managers.ratings.LegacyDeleteRatingUseCase

internal object LegacyDeleteRatingUseCaseFactory : (Scope, ParametersHolder) -> LegacyDeleteRatingUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LegacyDeleteRatingUseCase {
        return LegacyDeleteRatingUseCase(scope.get<LegacyRatingsRepository>())
    }
}
