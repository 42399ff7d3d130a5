/*
 * Implements the profile repository over three sources: a store holding the selected profile uid,
 * a local database whose profile table is observed as a stream, and a remote service. Remote calls
 * for create, update, remove and avatars convert between domain models and pojos, map network
 * exceptions and subscribe on the io scheduler. The current profile is derived reactively by
 * matching the stored uid against the database list, so a change to either source re-emits it.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.ProfileAvatarConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.ProfileConverter
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.Profile
import pl.draribex.foapp.domain.model.ProfileAvatar
import pl.draribex.foapp.domain.repo.ProfileRepo
import timber.log.Timber

class ProfileRepoImpl(
    private val currentProfileDao: CurrentProfileDao,
    private val ixdaDorDatabase: IxdaDorDatabase,
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : ProfileRepo {
    /**
     * The dao call is started through fireAndForget, so callers get no completion or error signal.
     */
    override fun postProfileUidIfNotSet(uid: String) {
        currentProfileDao.postProfileUidIfNotSet(uid)
            .fireAndForget()
    }

    /**
     * A blank stored uid, for example after clearing, is reported as null.
     */
    override fun getCurrentProfileUid(): String? =
        currentProfileDao.getProfileUid().ifBlank { null }

    override fun changeSelectedProfileTo(uid: String): Completable {
        Timber.d("changeSelectedProfileTo $uid")


        // The read and the write run only on subscribe, and the write is skipped when the uid
        // already matches; no scheduler is set here, so this runs on the subscriber's thread.
        return Completable.fromCallable {
            if (currentProfileDao.getProfileUid() != uid)
                currentProfileDao.postProfileUid(uid)
        }
    }

    override fun clearCurrentProfile(): Completable {
        Timber.d("clearCurrentProfile()")

        return currentProfileDao.clear()
    }

    override fun createProfile(profile: Profile) =
        ixdaDorRemoteService.createProfile(ProfileConverter.domainToPojo(profile))
            .map { pojo ->
                ProfileConverter.pojoToDomain(pojo)
            }
            .mapNetworkExceptions()
            .subscribeOn(Schedulers.io())

    /**
     * Conversion is placed after mapNetworkExceptions, so errors thrown by the converter pass
     * through unmapped.
     */
    override fun getAvatars(): Observable<List<ProfileAvatar>> = ixdaDorRemoteService.getAvatars()
        .mapNetworkExceptions()
        .subscribeOn(Schedulers.io())
        .map(ProfileAvatarConverter::pojoListToDomainList)

    override fun removeProfile(profileId: Int) = ixdaDorRemoteService.removeProfile(profileId)
        .mapNetworkExceptions()
        .subscribeOn(Schedulers.io())

    override fun trackAllProfiles(): Observable<List<Profile>> {
        // Consecutive equal entity lists are dropped before conversion; a database error becomes
        // an empty list, and the stream then completes.
        return ixdaDorDatabase.profileDao().trackAllProfiles()
            .distinctUntilChanged()
            .map(ProfileConverter::entityListToDomainList)
            .onErrorReturn { listOf() }
            .doOnComplete { Timber.w("getAllProfiles doOnComplete") }
    }

    override fun trackCurrentProfile(): Observable<Profile> {
        val profileUid = currentProfileDao.trackProfileUid()
        val allProfiles = ixdaDorDatabase.profileDao().trackAllProfiles()
            .map(ProfileConverter::entityListToDomainList)


        // combineLatest emits only after both streams have emitted once; for example, uid "b" with
        // profiles [a, c] yields NOT_LOGGED_IN_PROFILE.
        return Observables.combineLatest(profileUid, allProfiles) { uid: String, profiles: List<Profile> ->
            profiles.firstOrNull {
                it.uid == uid
            } ?: Profile.NOT_LOGGED_IN_PROFILE
        }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    /**
     * The path id comes from profile.id while the body carries the whole converted profile.
     */
    override fun updateProfile(profile: Profile) =
        ixdaDorRemoteService.updateProfile(profile.id, ProfileConverter.domainToPojo(profile))
            .map { pojo ->
                ProfileConverter.pojoToDomain(pojo)
            }
            .mapNetworkExceptions()
            .subscribeOn(Schedulers.io())
}
