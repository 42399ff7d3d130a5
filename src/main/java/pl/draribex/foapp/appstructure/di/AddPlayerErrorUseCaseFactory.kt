/*
 * Builds an AddPlayerErrorUseCase for Koin from the AnalyticsRepo in the resolving scope; its
 * Function2<Scope, ParametersHolder, T> shape is the JVM type of a Koin definition lambda.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerErrorUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

internal object AddPlayerErrorUseCaseFactory :
    Function2<Scope, ParametersHolder, AddPlayerErrorUseCase> {
    /**
     * Koin throws during resolution if the scope has no AnalyticsRepo definition.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AddPlayerErrorUseCase =
        AddPlayerErrorUseCase(scope.get<AnalyticsRepo>())
}
