/*
 * Builds a GetSectionByLabelUseCase for Koin, pulling its sectionRepo argument out of the scope
 * given to invoke, with the type taken from that constructor parameter.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.section.GetSectionByLabelUseCase

object GetSectionByLabelUseCaseFactory : (Scope, ParametersHolder) -> GetSectionByLabelUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetSectionByLabelUseCase {
        return with(scope) {
            GetSectionByLabelUseCase(sectionRepo = get())
        }
    }
}
