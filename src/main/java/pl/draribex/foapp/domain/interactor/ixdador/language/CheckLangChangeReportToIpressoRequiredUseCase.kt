/*
 * Decides whether a language change needs reporting by comparing the current language with the
 * last saved one, then logs the decision with both values.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Single
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.repo.LanguageRepo

class CheckLangChangeReportToIpressoRequiredUseCase(
    private val languageRepo: LanguageRepo,
    private val logger: DevLogger
) {

    operator fun invoke(): Single<Boolean> {
        // True when the codes differ ignoring case, or when no language has been saved yet; for
        // example current "en" and saved "EN" gives false, while current "lv" and saved "en" gives
        // true.
        val languageChangeEventRequired: Boolean = languageRepo.getCurrentLang()
            .equals(other = languageRepo.getLastSavedLanguage(), ignoreCase = true)
            .not()
            .or(
                languageRepo.getLastSavedLanguage()
                    .isEmpty()
            )

        logger.d(
            TAG,
            "LanguageChangeEventRequired = $languageChangeEventRequired. CurrentLang =" +
                    "${languageRepo.getCurrentLang()} LastSavedLang = ${languageRepo.getLastSavedLanguage()} "
        )

        // The decision is already made when invoke is called, and the Single only hands back that
        // precomputed value.
        return Single.fromCallable { languageChangeEventRequired }
    }

    companion object {
        private const val TAG = "CheckLangChangeReportToIpressoRequiredUseCase"
    }
}
