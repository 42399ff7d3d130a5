/*
 * Contract for reading the auth token synchronously as a plain String.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

interface GetAuthTokenSyncUseCase {
    operator fun invoke(): String
}
