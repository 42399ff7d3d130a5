/*
 * Koin definition function that builds a SendRatingUseCase from the scope's RatingRepository and
 * ProfileManager. This is the same pair, in the same order, that the get and delete rating
 * factories supply.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.ratings.RatingRepository
import pl.prilatro.obvolor.portal.managers.ratings.SendRatingUseCase

internal object SendRatingUseCaseFactory : Function2<Scope, ParametersHolder, SendRatingUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SendRatingUseCase(
            scope.get<RatingRepository>(),
            scope.get<ProfileManager>()
        )
}
