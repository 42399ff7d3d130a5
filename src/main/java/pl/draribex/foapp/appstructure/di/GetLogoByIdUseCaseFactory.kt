/*
 * Hands Koin the GetLogoByIdUseCase held by AmbDependencyContainer's domain module, so its
 * construction is governed by that container rather than by the scope received here.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.galverex.mobile.amb.di.AmbDependencyContainer
import pl.galverex.mobile.amb.domain.interactor.logos.GetLogoByIdUseCase

object GetLogoByIdUseCaseFactory : (Scope, ParametersHolder) -> GetLogoByIdUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLogoByIdUseCase = with(scope) {
        AmbDependencyContainer.domainModule.getLogoByIdUseCase
    }
}
