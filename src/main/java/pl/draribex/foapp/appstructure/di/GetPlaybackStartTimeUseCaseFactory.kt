/*
 * Supplies GetPlaybackStartTimeUseCase to Koin as LegacyGetPlaybackStartTimeUseCaseImpl, which
 * takes the Android Context resolved from the scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetPlaybackStartTimeUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.bookmark.LegacyGetPlaybackStartTimeUseCaseImpl

internal object GetPlaybackStartTimeUseCaseFactory : (Scope, ParametersHolder) -> GetPlaybackStartTimeUseCase {
    /**
     * No other dependency is resolved here, and a missing Context definition makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPlaybackStartTimeUseCase =
        LegacyGetPlaybackStartTimeUseCaseImpl(scope.get<Context>())
}
