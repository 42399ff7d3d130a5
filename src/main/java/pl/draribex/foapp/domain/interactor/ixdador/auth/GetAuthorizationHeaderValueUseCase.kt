/*
 * Delegates to the auth repository for the Authorization header value, taking its return type from
 * that call.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

import pl.draribex.foapp.domain.repo.AuthRepo

class GetAuthorizationHeaderValueUseCase(private val authRepo: AuthRepo) {
    operator fun invoke() =
        authRepo.getAuthorizationHeaderValue()
}
