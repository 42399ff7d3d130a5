/*
 * Creates the player's audio and subtitle language use case with the LanguageRepo taken from the
 * Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.GetAudioAndSubsLanguagesForPlayerUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

fun GetAudioAndSubsLanguagesForPlayerUseCaseFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): GetAudioAndSubsLanguagesForPlayerUseCase {
    // The lookup is unqualified, so the unqualified LanguageRepo definition in scope is the one
    // used.
    return GetAudioAndSubsLanguagesForPlayerUseCase(
        scope.get(LanguageRepo::class, null, null)
    )
}
