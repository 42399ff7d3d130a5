/*
 * Builds a SetIpressoCredentialsUseCase for Koin, and its only dependency is the
 * IpressoLocalSource resolved from the calling scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.analytics.SetIpressoCredentialsUseCase
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource

internal object SetIpressoCredentialsUseCaseFactory :
    Function2<Scope, ParametersHolder, SetIpressoCredentialsUseCase> {
    /**
     * The use case depends on the local source alone and not on AnalyticsRepo, unlike the
     * analytics event factories in this package.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SetIpressoCredentialsUseCase =
        SetIpressoCredentialsUseCase(scope.get<IpressoLocalSource>())
}
