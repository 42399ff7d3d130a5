/*
 * Builds a LegacySendRatingUseCase for Koin, passing it the LegacyRatingsRepository that is
 * resolved from the bookmarks package binding in the calling scope.
 */
package pl.draribex.foapp.appstructure.di

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.prilatro.obvolor.portal.managers.bookmarks.LegacyRatingsRepository
import pl.prilatro.obvolor.portal.managers.ratings.LegacySendRatingUseCase

internal object LegacySendRatingUseCaseFactory :
    Function2<Scope, ParametersHolder, LegacySendRatingUseCase> {
    /**
     * The single dependency means this factory fails only when no LegacyRatingsRepository
     * definition is reachable from the scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LegacySendRatingUseCase =
        LegacySendRatingUseCase(
            scope.get<LegacyRatingsRepository>(),
        )
}
