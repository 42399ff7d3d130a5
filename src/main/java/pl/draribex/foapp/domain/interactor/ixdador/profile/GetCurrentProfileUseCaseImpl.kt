/*
 * Takes the first profile emitted by the repository's tracking stream and blocks the calling
 * thread until one arrives or the stream fails.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.ProfileRepo

class GetCurrentProfileUseCaseImpl(
    private val profileRepo: ProfileRepo
) : GetCurrentProfileUseCase {
    override operator fun invoke(): Profile {
        return profileRepo.trackCurrentProfile().blockingFirst()
    }
}
