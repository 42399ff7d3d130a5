package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.recommendations.GetDetailRecommendationSectionUseCase
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

internal object GetDetailRecommendationSectionUseCaseFactory : (Scope, ParametersHolder) -> GetDetailRecommendationSectionUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetDetailRecommendationSectionUseCase {
        // Both dependencies come from the same scope before construction, IxdaDorClient first.
        // If either fails to resolve, Koin throws and nothing is built.
        return GetDetailRecommendationSectionUseCase(
            scope.get<IxdaDorClient>(),
            scope.get<ProfileManager>()
        )
    }
}
