/*
 * Builds a CheckLangChangeReportToIpressoRequiredUseCase for Koin from the LanguageRepo and
 * DevLogger in the resolving scope. The object is a plain two-argument function, so it can serve
 * directly as a definition body.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.language.CheckLangChangeReportToIpressoRequiredUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object CheckLangChangeReportToIpressoRequiredUseCaseFactory : Function2<Scope, ParametersHolder, CheckLangChangeReportToIpressoRequiredUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        CheckLangChangeReportToIpressoRequiredUseCase(
            scope.get<LanguageRepo>(),
            scope.get<DevLogger>()
        )
}
