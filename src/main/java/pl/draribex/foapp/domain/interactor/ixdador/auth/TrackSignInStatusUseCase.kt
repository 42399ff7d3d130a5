/*
 * Streams the repository's token-presence signal as the sign-in status, and the bookmark use cases
 * read true as signed in.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

import io.reactivex.Observable

import pl.draribex.foapp.domain.repo.AuthRepo

class TrackSignInStatusUseCase(private val repo: AuthRepo) {
    operator fun invoke(): Observable<Boolean> {
        return repo.hasToken()
    }
}
