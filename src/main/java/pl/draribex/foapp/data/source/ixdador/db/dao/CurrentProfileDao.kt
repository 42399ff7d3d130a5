/*
 * Keeps the current profile uid in a BehaviorSubject for observers, in an in-memory field, and in
 * SharedPreferences. Posting a uid emits it first, then persists it. At construction the stored
 * uid is emitted so subscribers receive a value at once. clear and postProfileUidIfNotSet wrap
 * posting in Completables, so they run only when subscribed.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.content.Context

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

class CurrentProfileDao (private val ctx: Context) {
    /**
     * A BehaviorSubject replays its latest uid to each new subscriber.
     */
    private val currentProfileUidSubject = BehaviorSubject.create<String>()

    // In-memory copy of the stored uid; reloaded from preferences while blank
    private var profileUid: String = ""

    init {
        currentProfileUidSubject.onNext(getProfileUid())
    }

    fun postProfileUid(uid: String) {
        Timber.d("postProfileUid: $uid")
        // The emission happens before persisting, so observers hear the uid even before
        // preferences are written.
        currentProfileUidSubject.onNext(uid)
        setProfileUid(uid)
    }

    fun trackProfileUid(): Observable<String> {
        // Converting through a Flowable with LATEST keeps only the newest uid when a consumer
        // falls behind.
        return currentProfileUidSubject.toFlowable(BackpressureStrategy.LATEST).toObservable()
    }

    fun clear(): Completable {
        // Clearing stores an empty string. The field is then blank, so the next getProfileUid
        // re-reads preferences and gets the empty string.
        return Completable.fromAction { postProfileUid("") }
    }

    fun postProfileUidIfNotSet(uid: String): Completable {
        return Completable.fromAction {
            // A blank or whitespace-only uid counts as not set, so any such uid gets replaced.
            if (getProfileUid().isBlank())
                postProfileUid(uid)
        }
    }

    private fun setProfileUid(profileUid: String) {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(PROFILE_UID, profileUid)
            .apply()
        this.profileUid = profileUid
    }

    fun getProfileUid(): String {
        if (profileUid.isBlank()) {
            profileUid = ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(PROFILE_UID, "") ?: ""
        }
        return profileUid
    }

    companion object {
        @Deprecated("Inline local field")
        private const val SHARED_PREF_NAME = "PreferencesManager"
        @Deprecated("Use domain/repository/StorageRepository, service/ixdador/client")
        private const val PROFILE_UID = "profileUid"
    }
}
