/*
 * Builds a SetSubtitlesLanguageUseCase for Koin, wiring in the LanguageRepo that the requesting
 * scope resolves.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.SetSubtitlesLanguageUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object SetSubtitlesLanguageUseCaseFactory :
    Function2<Scope, ParametersHolder, SetSubtitlesLanguageUseCase> {
    /**
     * If no LanguageRepo definition is reachable from the scope, Koin throws here and no use case
     * is constructed.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SetSubtitlesLanguageUseCase =
        SetSubtitlesLanguageUseCase(scope.get<LanguageRepo>())
}
