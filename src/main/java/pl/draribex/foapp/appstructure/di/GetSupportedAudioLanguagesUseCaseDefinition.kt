/*
 * Provides Koin with the use case that returns supported audio languages.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.GetSupportedAudioLanguagesUseCase

/**
 * Its one dependency is looked up by type at creation; resolution throws if none is registered.
 */
internal val GetSupportedAudioLanguagesUseCaseDefinition: (Scope, ParametersHolder) -> GetSupportedAudioLanguagesUseCase =
    { scope, _ -> GetSupportedAudioLanguagesUseCase(scope.get()) }
