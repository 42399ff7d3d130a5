/*
 * Creates the bookmark max-age use case from the API info getter and logger held in the current
 * scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.config.GetBookmarkMaxAgeUseCase

/**
 * This function type matches Koin's definition shape, a Scope-receiver lambda taking
 * ParametersHolder, written with Scope as the first argument.
 */
internal val GetBookmarkMaxAgeUseCaseDefinition: (Scope, ParametersHolder) -> GetBookmarkMaxAgeUseCase =
    { scope, _ ->
        GetBookmarkMaxAgeUseCase(
            getApiInfo = scope.get(),
            logger = scope.get(),
        )
    }
