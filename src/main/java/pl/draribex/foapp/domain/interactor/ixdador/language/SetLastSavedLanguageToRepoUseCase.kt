/*
 * Stores the given language as the last saved language in the language repo.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import pl.draribex.foapp.domain.repo.LanguageRepo

class SetLastSavedLanguageToRepoUseCase(
    private val languageRepo: LanguageRepo
) {
    operator fun invoke(lang: String) {
        languageRepo.setLastSavedLanguage(lang)
    }
}
