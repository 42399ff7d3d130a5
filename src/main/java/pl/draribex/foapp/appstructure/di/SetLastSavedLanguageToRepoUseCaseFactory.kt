/*
 * Koin definition function creating a SetLastSavedLanguageToRepoUseCase over the scope's
 * LanguageRepo. The language-change checking and reporting factories resolve that same repository
 * type.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.ixdador.language.SetLastSavedLanguageToRepoUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object SetLastSavedLanguageToRepoUseCaseFactory : Function2<Scope, ParametersHolder, SetLastSavedLanguageToRepoUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SetLastSavedLanguageToRepoUseCase(
            scope.get<LanguageRepo>()
        )
}
