/*
 * Returns the repository's Observable of all profiles as is, adding no filtering, caching or
 * scheduling of its own.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.ProfileRepo

class TrackProfileListUseCase(private val profileRepo: ProfileRepo) {

    operator fun invoke(): Observable<List<Profile>> {
        return profileRepo.trackAllProfiles()
    }
}
