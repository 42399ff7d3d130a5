/*
 * Emits false from its ping unless a subclass overrides invoke.
 */
package pl.draribex.foapp.domain.interactor.ixdador

import io.reactivex.Single

open class ForceHttpSessionPingUseCase {
    open operator fun invoke(): Single<Boolean> {
        return Single.just<Boolean>(false)
    }
}
