/*
 * Builds the use case that reports whether the language change dialog should show.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.ShouldShowLanguageChangeDialogUseCase

/**
 * Its single dependency is resolved by type from the scope on every invocation of this lambda.
 */
internal val ShouldShowLanguageChangeDialogUseCaseDefinition: (Scope, ParametersHolder) -> ShouldShowLanguageChangeDialogUseCase =
    { scope, _ -> ShouldShowLanguageChangeDialogUseCase(scope.get()) }
