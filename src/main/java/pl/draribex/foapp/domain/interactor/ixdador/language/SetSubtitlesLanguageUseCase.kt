/*
 * Saves the subtitles language through the repo, and the returned Completable carries the write's
 * outcome.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.LanguageRepo

class SetSubtitlesLanguageUseCase(
    private val languageRepo: LanguageRepo
) {
    operator fun invoke(subtitlesLang: String): Completable {
        return languageRepo.setSubtitlesLang(subtitlesLang)
    }
}
