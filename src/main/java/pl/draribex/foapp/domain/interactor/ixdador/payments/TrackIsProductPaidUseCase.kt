/*
 * Streams whether a product is paid, gated on sign-in state: every sign-in emission is mapped to a
 * new inner stream, which is false while signed out and the repository's paid flag for the id
 * while signed in.
 */
package pl.draribex.foapp.domain.interactor.ixdador.payments

import io.reactivex.Observable
import pl.draribex.foapp.domain.interactor.ixdador.auth.TrackSignInStatusUseCase
import pl.draribex.foapp.domain.repo.PaidProductRepo

class TrackIsProductPaidUseCase(
        private val paidProductRepo: PaidProductRepo,
        private val trackSignInUseCase: TrackSignInStatusUseCase
) {
    operator fun invoke(id: Int): Observable<Boolean> {
        return trackSignInUseCase()
                .flatMap { isSignedIn ->
                    if (!isSignedIn) {
                        // Signed out yields a single false and touches no repository, so the
                        // product id is never looked up.
                        Observable.just(false)
                    } else {
                        paidProductRepo.trackIsProductPaid(id)
                    }
                }
    }
}
