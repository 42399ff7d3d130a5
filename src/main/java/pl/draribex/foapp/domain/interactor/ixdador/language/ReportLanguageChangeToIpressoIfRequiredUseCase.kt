/*
 * Chains the check and the report: it asks whether the change needs reporting and, only if so,
 * reports the current language; otherwise it completes at once.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.LanguageRepo

class ReportLanguageChangeToIpressoIfRequiredUseCase(
    private val languageRepo: LanguageRepo,
    private val reportLangChangeToIpressoUseCase: ReportLangChangeToIpressoUseCase,
    private val checkLangChangeReportToIpressoRequiredUseCase: CheckLangChangeReportToIpressoRequiredUseCase
) {

    operator fun invoke(): Completable {
        return checkLangChangeReportToIpressoRequiredUseCase()
            .flatMapCompletable { languageChangeEventRequired ->
                if (languageChangeEventRequired) {
                    // The current language is read again here when the check's result arrives, not
                    // reused from the check.
                    reportLangChangeToIpressoUseCase(languageRepo.getCurrentLang())
                } else {
                    Completable.complete()
                }
            }
    }
}
