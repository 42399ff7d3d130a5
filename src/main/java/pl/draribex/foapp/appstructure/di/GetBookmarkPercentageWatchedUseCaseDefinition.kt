/*
 * Creates the bookmark percentage-watched use case from the scoped API info getter and logger.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkPercentageWatchedUseCase

/**
 * Named arguments bind each resolved object to its parameter, so reordering the constructor does
 * not change this wiring.
 */
internal val GetBookmarkPercentageWatchedUseCaseDefinition: (Scope, ParametersHolder) -> GetBookmarkPercentageWatchedUseCase =
    { scope, _ ->
        GetBookmarkPercentageWatchedUseCase(
            getApiInfo = scope.get(),
            logger = scope.get(),
        )
    }
