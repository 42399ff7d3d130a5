/*
 * Returns the current profile synchronously as a non-null Profile.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import pl.draribex.foapp.domain.model.Profile

interface GetCurrentProfileUseCase {
    operator fun invoke(): Profile
}
