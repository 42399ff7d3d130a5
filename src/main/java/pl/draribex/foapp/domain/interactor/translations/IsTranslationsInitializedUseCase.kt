package pl.draribex.foapp.domain.interactor.translations

import pl.draribex.foapp.domain.repo.TranslationsRepo

/**
 * Returns the information whether translations have been initialized.
 */
class IsTranslationsInitializedUseCase(private val translationsRepo: TranslationsRepo) {

    /**
     * Reads the flag synchronously from the repository; this method does not fetch translations.
     */
    operator fun invoke(): Boolean {
        return translationsRepo.getTranslationInitialized()
    }
}
