/*
 * Returns the current profile's uid synchronously; the result may be null.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

interface GetCurrentProfileUidUseCase {
    operator fun invoke(): String?
}
