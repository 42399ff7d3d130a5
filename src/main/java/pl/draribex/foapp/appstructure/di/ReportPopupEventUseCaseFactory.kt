/*
 * Creates a ReportPopupEventUseCase whose AnalyticsRepo comes from the Koin scope passed to
 * invoke.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

/**
 * Being stateless and shaped like a Koin definition, it can be registered directly in a module.
 */
internal object ReportPopupEventUseCaseFactory :
    Function2<Scope, ParametersHolder, ReportPopupEventUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportPopupEventUseCase {
        return ReportPopupEventUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
