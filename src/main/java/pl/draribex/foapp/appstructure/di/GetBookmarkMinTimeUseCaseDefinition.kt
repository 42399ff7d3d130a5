/*
 * Creates the bookmark min-time use case, wiring the same two scope dependencies as the max-age
 * definition.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMinTimeUseCase

/**
 * Each call builds a new instance; whether one is shared depends on how Koin registers it.
 */
internal val GetBookmarkMinTimeUseCaseDefinition: (Scope, ParametersHolder) -> GetBookmarkMinTimeUseCase =
    { scope, _ ->
        GetBookmarkMinTimeUseCase(
            getApiInfo = scope.get(),
            logger = scope.get(),
        )
    }
