/*
 * Removes the profile at the given index, then refreshes subscriber details and completes once
 * both are done.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import io.reactivex.Completable
import pl.draribex.foapp.domain.repo.ProfileRepo
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class DeleteProfileUseCase(
    private val ixdaDorRepo : IxdaDorRepo,
    private val profileRepo: ProfileRepo
) {

    operator fun invoke(index : Int): Completable {
        return profileRepo.removeProfile(index)
            .andThen (ixdaDorRepo.updateSubscriberDetail().ignoreElement())
    }
}
