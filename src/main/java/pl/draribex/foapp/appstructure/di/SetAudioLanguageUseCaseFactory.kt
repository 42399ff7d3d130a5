/*
 * Builds a SetAudioLanguageUseCase for Koin by resolving the LanguageRepo that it writes through
 * from the calling scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.SetAudioLanguageUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object SetAudioLanguageUseCaseFactory :
    Function2<Scope, ParametersHolder, SetAudioLanguageUseCase> {
    /**
     * Whether the repo is shared with the other language use cases depends on how the LanguageRepo
     * definition is scoped.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): SetAudioLanguageUseCase =
        SetAudioLanguageUseCase(scope.get<LanguageRepo>())
}
