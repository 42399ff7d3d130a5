/*
 * Supplies a FetchLogosUseCase to Koin by reading it from AmbDependencyContainer's domain module;
 * nothing is resolved from the scope or parameters passed in.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.galverex.mobile.amb.di.AmbDependencyContainer
import pl.galverex.mobile.amb.domain.interactor.logos.FetchLogosUseCase

object FetchLogosUseCaseFactory : (Scope, ParametersHolder) -> FetchLogosUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchLogosUseCase = with(scope) {
        AmbDependencyContainer.domainModule.fetchLogosUseCase
    }
}
