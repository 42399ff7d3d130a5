/*
 * Stores the given forced language directly on the language repository's property, synchronously
 * and with no result.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import pl.draribex.foapp.domain.repo.LanguageRepo

class SetForcedLanguageUseCase(
    private val languageRepo: LanguageRepo
) {

    operator fun invoke(forcedLanguage: String) {
        languageRepo.forcedLanguage = forcedLanguage
    }
}
