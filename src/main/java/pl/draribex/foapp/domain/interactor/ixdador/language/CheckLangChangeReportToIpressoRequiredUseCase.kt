package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Single
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.repo.LanguageRepo

class CheckLangChangeReportToIpressoRequiredUseCase(
    private val languageRepo: LanguageRepo,
    private val logger: DevLogger
) {

    operator fun invoke(): Single<Boolean> {
        // Required when the current language differs from the last saved one, ignoring case, or
        // nothing has been saved yet. For example, "en" against "EN" gives false.
        val languageChangeEventRequired: Boolean = languageRepo.currentLang
            .equals(other = languageRepo.lastSavedLanguage, ignoreCase = true)
            .not()
            .or(
                languageRepo.lastSavedLanguage
                    .isEmpty()
            )

        logger.d(
            TAG,
            "LanguageChangeEventRequired = $languageChangeEventRequired. CurrentLang =" +
                    "${languageRepo.currentLang} LastSavedLang = ${languageRepo.lastSavedLanguage} "
        )

        // The value is computed and logged when invoke is called. The Single only emits that fixed
        // result.
        return Single.fromCallable { languageChangeEventRequired }
    }

    companion object {
        private const val TAG = "CheckLangChangeReportToIpressoRequiredUseCase"
    }
}
