/*
 * Builds an IsTesterUseCase for Koin from the scope's GetSubscriberDetailUseCase and DevLogger.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.IsTesterUseCase

internal object IsTesterUseCaseFactory : (Scope, ParametersHolder) -> IsTesterUseCase {
    /**
     * Both dependencies resolve in argument order; a missing GetSubscriberDetailUseCase, which
     * GetSubscriberDetailUseCaseFactory can supply, or DevLogger makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsTesterUseCase = IsTesterUseCase(
        scope.get<GetSubscriberDetailUseCase>(),
        scope.get<DevLogger>()
    )
}
