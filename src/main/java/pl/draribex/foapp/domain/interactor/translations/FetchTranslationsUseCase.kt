/*
 * Fetches translations for the given language by passing it to the repository and returning the
 * Completable it gives back.
 */
package pl.draribex.foapp.domain.interactor.translations

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.TranslationsRepo

class FetchTranslationsUseCase(private val translationsRepo: TranslationsRepo) {

    operator fun invoke(language: String): Completable {
        return translationsRepo.fetchTranslations(language)
    }
}
