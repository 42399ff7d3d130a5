/*
 * Creates the use case that reports a language change, wiring in analytics, the language
 * repository and the developer logger from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.language.ReportLangChangeToIpressoUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object ReportLangChangeToIpressoUseCaseFactory : Function2<Scope, ParametersHolder, ReportLangChangeToIpressoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReportLangChangeToIpressoUseCase {
        // Three separate lookups run in the listed order, and any one throws if its type is
        // undefined. The argument order must match the constructor's parameter order.
        return ReportLangChangeToIpressoUseCase(
            scope.get<AnalyticsRepo>(),
            scope.get<LanguageRepo>(),
            scope.get<DevLogger>(),
        )
    }
}
