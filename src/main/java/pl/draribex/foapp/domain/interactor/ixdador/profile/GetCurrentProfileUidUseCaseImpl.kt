/*
 * Implements the uid lookup by returning the repository's current profile uid as is, including
 * null.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import pl.draribex.foapp.domain.repo.ProfileRepo

class GetCurrentProfileUidUseCaseImpl(
    private val profileRepo: ProfileRepo
) : GetCurrentProfileUidUseCase {
    override operator fun invoke(): String? {
        return profileRepo.getCurrentProfileUid()
    }
}
