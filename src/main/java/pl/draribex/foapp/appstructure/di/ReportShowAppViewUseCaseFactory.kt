/*
 * Builds a ReportShowAppViewUseCase for Koin from the AnalyticsRepo that the resolving scope
 * provides.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object ReportShowAppViewUseCaseFactory :
    Function2<Scope, ParametersHolder, ReportShowAppViewUseCase> {
    /**
     * Koin throws here if the scope lacks an AnalyticsRepo, so nothing is constructed in that
     * case.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ReportShowAppViewUseCase =
        ReportShowAppViewUseCase(scope.get<AnalyticsRepo>())
}
