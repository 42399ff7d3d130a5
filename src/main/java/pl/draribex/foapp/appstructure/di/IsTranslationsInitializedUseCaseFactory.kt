/*
 * Builds an IsTranslationsInitializedUseCase for Koin, passing its sole positional constructor
 * argument as resolved from the given scope by the expected type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.translations.IsTranslationsInitializedUseCase

object IsTranslationsInitializedUseCaseFactory : (Scope, ParametersHolder) -> IsTranslationsInitializedUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): IsTranslationsInitializedUseCase = with(scope) {
        IsTranslationsInitializedUseCase(get())
    }
}
