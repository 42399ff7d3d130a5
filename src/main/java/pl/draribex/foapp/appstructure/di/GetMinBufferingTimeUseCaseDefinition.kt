/*
 * Creates the player analytics use case for minimum buffering time, fed by the scoped API info
 * getter and logger.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.player.GetMinBufferingTimeUseCase

/**
 * Lookups happen only when Koin invokes this lambda, not when the value is declared.
 */
internal val GetMinBufferingTimeUseCaseDefinition: (Scope, ParametersHolder) -> GetMinBufferingTimeUseCase =
    { scope, _ ->
        GetMinBufferingTimeUseCase(
            getApiInfo = scope.get(),
            logger = scope.get(),
        )
    }
