/*
 * Builds the analytics LegacyAddToFavoritesUseCase with the AnalyticsRepo resolved from the Koin
 * scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.LegacyAddToFavoritesUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

fun LegacyAddToFavoritesUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): LegacyAddToFavoritesUseCase {
    // RatingEventUseCase gets its AnalyticsRepo through this same unqualified lookup.
    return LegacyAddToFavoritesUseCase(
        scope.get(AnalyticsRepo::class, null, null)
    )
}
