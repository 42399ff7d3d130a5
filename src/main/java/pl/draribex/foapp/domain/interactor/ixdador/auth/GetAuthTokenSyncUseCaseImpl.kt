/*
 * Fulfils the synchronous token contract by passing the call straight through to the auth
 * repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

import pl.draribex.foapp.domain.repo.AuthRepo

class GetAuthTokenSyncUseCaseImpl(
    private val authRepo: AuthRepo,
) : GetAuthTokenSyncUseCase {
    override operator fun invoke(): String =
        authRepo.getAuthTokenSync()
}
