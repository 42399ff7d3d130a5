/*
 * Gives RatingEventUseCase the AnalyticsRepo from the Koin scope, resolved the same way as for
 * LegacyAddToFavoritesUseCase.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.RatingEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

fun RatingEventUseCaseFactory(scope: Scope, parametersHolder: ParametersHolder): RatingEventUseCase {
    return RatingEventUseCase(scope.get(AnalyticsRepo::class, null, null))
}
