/*
 * Saves a profile by updating or creating it according to the action type, then refreshes
 * subscriber details before emitting the saved profile.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import io.reactivex.Single
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.ProfileRepo
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class AddOrUpdateProfileUseCase(
    private val ixdaDorRepo : IxdaDorRepo,
    private val profileRepo: ProfileRepo
) {

    operator fun invoke(profile : Profile, actionType : Type) : Single<Profile> {
        // The lambda's profile shadows the argument, so the profile the repository emits is the
        // one returned.
        return when(actionType) {
            Type.UPDATE -> profileRepo.updateProfile(profile)
            Type.ADD -> profileRepo.createProfile(profile)
        }.flatMap { profile ->
            ixdaDorRepo.updateSubscriberDetail()
                // tricks to hit BE twice if first attempt fails
                .onErrorResumeNext { e ->
                    ixdaDorRepo.updateSubscriberDetail()
                        .onErrorResumeNext { Single.error(e) }
                }
                .map { profile }
        }
    }

    enum class Type { UPDATE, ADD }
}
