package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.ProfileAvatar

/**
 * If you implement postProfileUidIfNotSet method remember to post current profile id if it was not
 * set before.
 */
interface ProfileRepo {
    fun postProfileUidIfNotSet(id: String)

    /**
     * Nullable, so callers must handle having no current profile uid.
     */
    fun getCurrentProfileUid(): String?

    fun trackCurrentProfile(): Observable<Profile>

    fun trackAllProfiles(): Observable<List<Profile>>

    fun createProfile(profile: Profile): Single<Profile>

    fun updateProfile(profile: Profile): Single<Profile>

    /**
     * Profiles are removed by an Int id but selected by a String id in changeSelectedProfileTo.
     */
    fun removeProfile(id: Int): Completable

    fun changeSelectedProfileTo(id: String): Completable

    fun clearCurrentProfile(): Completable

    fun getAvatars(): Observable<List<ProfileAvatar>>
}
