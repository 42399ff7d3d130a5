/*
 * Passes the chosen audio language to the repository and returns its Completable unchanged, so the
 * caller decides when it runs.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.LanguageRepo

class SetAudioLanguageUseCase(
    private val languageRepo: LanguageRepo
) {

    operator fun invoke(audioLang: String): Completable {
        return languageRepo.setAudioLang(audioLang)
    }
}
