package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetLiveOttProgrammeUseCase
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

internal object GetLiveOttProgrammeUseCaseFactory : Function2<Scope, ParametersHolder, GetLiveOttProgrammeUseCase> {
    /**
     * Depends only on IxdaDorItemRepo; resolution throws if that repository has no definition in
     * the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GetLiveOttProgrammeUseCase {
        return GetLiveOttProgrammeUseCase(scope.get<IxdaDorItemRepo>())
    }
}
