/*
 * Builds a FetchTranslationsUseCase for Koin, resolving its single constructor argument from the
 * given scope by that parameter's declared type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.translations.FetchTranslationsUseCase

object FetchTranslationsUseCaseFactory : (Scope, ParametersHolder) -> FetchTranslationsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): FetchTranslationsUseCase = with(scope) {
        FetchTranslationsUseCase(get())
    }
}
