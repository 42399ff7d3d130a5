/*
 * Binds TrackApiInfoUseCase to LegacyTrackApiInfoUseCaseImpl, built from the Android Context
 * resolved in the Koin scope.
 */
package pl.draribex.foapp.appstructure.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.TrackApiInfoUseCase
import pl.prilatro.obvolor.portal.legacy.usecases.apiinfo.LegacyTrackApiInfoUseCaseImpl

internal object TrackApiInfoUseCaseFactory : (Scope, ParametersHolder) -> TrackApiInfoUseCase {
    /**
     * Only Context is needed here, and Koin throws when no definition for it is reachable from
     * this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackApiInfoUseCase =
        LegacyTrackApiInfoUseCaseImpl(scope.get<Context>())
}
