/*
 * Koin definition that creates the add-to-favourites analytics event use case from the scope's
 * AnalyticsRepo.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.AddToFavouritesEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddToFavouritesEventUseCaseFactory : Function2<Scope, ParametersHolder, AddToFavouritesEventUseCase> {
    /**
     * The Function2 shape matches a Koin definition lambda, so this object can be passed where a
     * definition is expected. Params goes unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddToFavouritesEventUseCase {
        return AddToFavouritesEventUseCase(scope.get<AnalyticsRepo>())
    }
}
