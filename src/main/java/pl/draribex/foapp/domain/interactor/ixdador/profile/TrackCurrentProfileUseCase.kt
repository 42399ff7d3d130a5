/*
 * Exposes the repository's stream of the current profile as an invocable use case, returning that
 * Observable unchanged.
 */
package pl.draribex.foapp.domain.interactor.ixdador.profile

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.repo.ProfileRepo

class TrackCurrentProfileUseCase(private val profileRepo: ProfileRepo) {

    operator fun invoke(): Observable<Profile> {
        return profileRepo.trackCurrentProfile()
    }
}
