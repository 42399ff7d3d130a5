/*
 * Koin definition function assembling ReportLanguageChangeToIpressoIfRequiredUseCase from three
 * parts: a LanguageRepo, the use case that sends the report, and the use case that decides whether
 * a report is required.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.language.CheckLangChangeReportToIpressoRequiredUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ReportLangChangeToIpressoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.ReportLanguageChangeToIpressoIfRequiredUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object ReportLanguageChangeToIpressoIfRequiredUseCaseFactory : Function2<Scope, ParametersHolder, ReportLanguageChangeToIpressoIfRequiredUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        ReportLanguageChangeToIpressoIfRequiredUseCase(
            scope.get<LanguageRepo>(),
            scope.get<ReportLangChangeToIpressoUseCase>(),
            scope.get<CheckLangChangeReportToIpressoRequiredUseCase>()
        )
}
