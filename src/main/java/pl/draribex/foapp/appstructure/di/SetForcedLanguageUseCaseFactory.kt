/*
 * Builds a SetForcedLanguageUseCase for Koin, giving it the LanguageRepo resolved from the scope
 * that requests it.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.SetForcedLanguageUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object SetForcedLanguageUseCaseFactory :
    Function2<Scope, ParametersHolder, SetForcedLanguageUseCase> {
    /**
     * The lookup happens on every invocation, so each new use case gets whatever instance the
     * LanguageRepo definition yields.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SetForcedLanguageUseCase =
        SetForcedLanguageUseCase(scope.get<LanguageRepo>())
}
