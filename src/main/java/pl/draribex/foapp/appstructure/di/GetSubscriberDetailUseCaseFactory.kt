/*
 * Binds GetSubscriberDetailUseCase to LegacyGetSubscriberDetailUseCaseImpl, built from the scope's
 * Android Context; IsTesterUseCaseFactory resolves this interface.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.subscriber.LegacyGetSubscriberDetailUseCaseImpl

internal object GetSubscriberDetailUseCaseFactory : (Scope, ParametersHolder) -> GetSubscriberDetailUseCase {
    /**
     * Resolution throws if no Context definition is visible from this scope, which also breaks
     * IsTesterUseCase creation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSubscriberDetailUseCase =
        LegacyGetSubscriberDetailUseCaseImpl(scope.get<Context>())
}
