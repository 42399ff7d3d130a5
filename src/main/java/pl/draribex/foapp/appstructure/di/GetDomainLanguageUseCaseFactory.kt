/*
 * Builds a GetDomainLanguageUseCase for Koin, wiring it to the LanguageRepo resolved from the
 * calling scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.language.GetDomainLanguageUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo

internal object GetDomainLanguageUseCaseFactory :
    Function2<Scope, ParametersHolder, GetDomainLanguageUseCase> {
    /**
     * The same LanguageRepo lookup also backs the audio, forced and subtitles language setters
     * when they resolve from the same scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): GetDomainLanguageUseCase =
        GetDomainLanguageUseCase(scope.get<LanguageRepo>())
}
