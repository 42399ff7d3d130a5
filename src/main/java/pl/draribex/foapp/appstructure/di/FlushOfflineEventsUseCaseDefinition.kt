/*
 * Builds the use case that flushes offline analytics events, resolving its four collaborators from
 * the Koin scope each time the definition runs.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.FlushOfflineEventsUseCase

/**
 * Resolution parameters are ignored; each get() resolves by the named parameter's type and throws
 * if no definition is registered.
 */
internal val FlushOfflineEventsUseCaseDefinition: (Scope, ParametersHolder) -> FlushOfflineEventsUseCase =
    { scope, _ ->
        FlushOfflineEventsUseCase(
            analyticsRepo = scope.get(),
            offlineEventsRepo = scope.get(),
            devLogger = scope.get(),
            trackNetworkStateUseCase = scope.get(),
        )
    }
