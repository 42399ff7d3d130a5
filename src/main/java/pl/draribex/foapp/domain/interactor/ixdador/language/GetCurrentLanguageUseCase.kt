/*
 * Returns the current language code straight from the language repository, synchronously.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import pl.draribex.foapp.domain.repo.LanguageRepo

class GetCurrentLanguageUseCase(
    private val languageRepo: LanguageRepo
) {

    operator fun invoke(): String = languageRepo.getCurrentLang()
}
