/*
 * Answers synchronously whether a product is paid, using only the cached value and treating
 * signed-out users as not paid.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.repo.PaidProductRepo

class GetIsProductPaidFromCacheUseCase(
    private val repo: PaidProductRepo,
    private val trackSignInUseCase: TrackSignInStatusUseCase
) {
    operator fun invoke(id: Int): Boolean? {
        // blockingFirst holds the calling thread until the sign-in stream emits its first value.
        val signedIn = trackSignInUseCase().blockingFirst()
        return if (signedIn) {
            // Only this branch can yield null, when the cache has no entry for the id.
            repo.getIsProductPaidFromCache(id)
        } else false
    }
}
