/*
 * Builds the use case that sets whether the language change dialog should show.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.SetShouldShowLanguageChangeDialogUseCase

/**
 * Resolution parameters are ignored and the one constructor argument is resolved by its declared
 * type.
 */
internal val SetShouldShowLanguageChangeDialogUseCaseDefinition: (Scope, ParametersHolder) -> SetShouldShowLanguageChangeDialogUseCase =
    { scope, _ -> SetShouldShowLanguageChangeDialogUseCase(scope.get()) }
