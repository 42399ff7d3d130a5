/*
 * Adapts the legacy HttpSessionKeeper to ForceHttpSessionPingUseCase, so invoking the use case
 * forwards straight to the keeper's forceHttpSessionPing Single.
 */
package pl.prilatro.obvolor.portal.legacy

import android.content.Context
import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.ForceHttpSessionPingUseCase
import pl.prilatro.obvolor.portal.managers.sessionKeeper.HttpSessionKeeper
import pl.prilatro.obvolor.portal.managers.sessionKeeper.HttpSessionKeeper_

class LegacyForceHttpKeeperUseCase(context: Context) : ForceHttpSessionPingUseCase() {

    /**
     * The keeper is fetched once, with the given context, when this use case is constructed.
     */
    private val httpSessionKeeper: HttpSessionKeeper = HttpSessionKeeper_.getInstance_(context)

    override operator fun invoke(): Single<Boolean> {
        return httpSessionKeeper.forceHttpSessionPing()
    }
}
