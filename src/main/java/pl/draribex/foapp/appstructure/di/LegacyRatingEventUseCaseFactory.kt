/*
 * Assembles the legacy rating event use case from a TV product details provider and the domain
 * RatingEventUseCase.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.RatingEventUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.rating.LegacyRatingEventUseCase
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider

/**
 * Unlike the favourite factories, the declared result type here is the concrete legacy class
 * rather than a domain interface. Both lookups must succeed for construction to happen.
 */
internal object LegacyRatingEventUseCaseFactory : Function2<Scope, ParametersHolder, LegacyRatingEventUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): LegacyRatingEventUseCase {
        return LegacyRatingEventUseCase(
            scope.get<TvProductDetailsProvider>(),
            scope.get<RatingEventUseCase>(),
        )
    }
}
