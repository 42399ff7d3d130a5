/*
 * Tracks the supported language list and recomputes it whenever tester status or the repo list
 * emits. Tester-only languages are removed unless the user is a tester or the build is debug.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.IsTesterUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

class TrackSupportedLanguagesUseCase(
    private val isDebug: Boolean,
    private val repo: LanguageRepo,
    private val isTester: IsTesterUseCase
) {
    companion object {
        // Codes need to be in UPPERCASE
        val LANGUAGES_ONLY_FOR_TESTERS: Set<String> = setOf("EN")
    }

    operator fun invoke(): Observable<List<String>> {
        return Observable.combineLatest(
            isTester(),
            repo.trackSupportedLanguages(),
            { isTester, supportedLangs ->
                if (!isTester && !isDebug) {
                    // Example: [PL, EN] for a non-tester in a release build becomes [PL]. Matching
                    // is exact, so the codes must be upper-case.
                    supportedLangs - LANGUAGES_ONLY_FOR_TESTERS
                } else {
                    supportedLangs
                }
            })
    }
}
