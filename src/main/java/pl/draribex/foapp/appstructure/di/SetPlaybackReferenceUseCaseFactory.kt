/*
 * Creates a SetPlaybackReferenceUseCase around an AnalyticsRepo looked up by type in the Koin
 * scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.draribex.foapp.domain.interactor.analytics.SetPlaybackReferenceUseCase
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

/**
 * The Function2 supertype lets Koin call invoke with the resolving scope and any definition
 * parameters.
 */
internal object SetPlaybackReferenceUseCaseFactory : Function2<Scope, ParametersHolder, SetPlaybackReferenceUseCase> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SetPlaybackReferenceUseCase {
        return SetPlaybackReferenceUseCase(
            scope.get<AnalyticsRepo>()
        )
    }
}
