/*
 * Koin definition function that builds a GetRatingUseCase from the RatingRepository and
 * ProfileManager held by the resolving scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.ratings.GetRatingUseCase
import pl.prilatro.obvolor.portal.managers.ratings.RatingRepository

internal object GetRatingUseCaseFactory : Function2<Scope, ParametersHolder, GetRatingUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        GetRatingUseCase(
            scope.get<RatingRepository>(),
            scope.get<ProfileManager>()
        )
}
