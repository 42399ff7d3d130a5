/*
 * Builds an AddTvDeviceUseCase for Koin and hands it the SubscriberRepo supplied by the resolving
 * scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.AddTvDeviceUseCase
import pl.draribex.foapp.domain.repo.SubscriberRepo

internal object AddTvDeviceUseCaseFactory :
    Function2<Scope, ParametersHolder, AddTvDeviceUseCase> {
    /**
     * Each call does a new scope lookup, and the definition of SubscriberRepo decides whether that
     * repo is shared.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AddTvDeviceUseCase =
        AddTvDeviceUseCase(scope.get<SubscriberRepo>())
}
