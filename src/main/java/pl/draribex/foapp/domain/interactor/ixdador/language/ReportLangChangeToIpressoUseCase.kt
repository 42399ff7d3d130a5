/*
 * Records a language change by saving the code as the last saved language and sending a
 * change-language analytics event, with the code converted from two-letter to three-letter form.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

class ReportLangChangeToIpressoUseCase(
    private val analyticsRepo: AnalyticsRepo,
    private val languageRepo: LanguageRepo,
    private val devLogger: DevLogger
) {
    operator fun invoke(lang: String): Completable {
        // Both writes run at once on the io scheduler, and an error is logged and still passed on
        // to the subscriber.
        return Completable.mergeArray(
            languageRepo.setLastSavedLanguage(lang),
            analyticsRepo.addChangeLanguageEvent(lang.toIso639_2())
        )
            .subscribeOn(Schedulers.io())
            .doOnError { e ->
                devLogger.d(TAG, e.localizedMessage)
            }
    }

    /**
     * Matching ignores case, so "lv" becomes "LAV", and any other code throws
     * IllegalArgumentException. The conversion runs while invoke builds the merge, so that
     * exception leaves invoke directly and never reaches the doOnError logging.
     */
    private fun String.toIso639_2(): String {
        return when (this.uppercase()) {
            "EN" -> "ENG"
            "LV" -> "LAV"
            "LT" -> "LIT"
            "ET" -> "EST"
            "RU" -> "RUS"
            else -> throw IllegalArgumentException(
                "Language code: $this (ISO_639_1) not mapped.Convert to ISO 632_2"
            )
        }
    }

    companion object {
        private const val TAG = "ReportLangChangeToIpressoUseCase"
    }
}
