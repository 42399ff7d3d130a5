/*
 * Koin definition function producing a GetNextOttProgrammeUseCase. Its only dependency, an
 * IxdaDorItemRepo, comes from the resolving scope, so no call-site parameters are needed to build
 * it.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetNextOttProgrammeUseCase
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

internal object GetNextOttProgrammeUseCaseFactory : Function2<Scope, ParametersHolder, GetNextOttProgrammeUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetNextOttProgrammeUseCase(
            scope.get<IxdaDorItemRepo>()
        )
}
