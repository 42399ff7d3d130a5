/*
 * Holds one auth token in a BehaviorSubject that starts as the NO_TOKEN sentinel and is persisted
 * in the "TOKENS" preferences. The first read through getToken or trackHasAuthToken replaces the
 * sentinel with the stored token, or with an empty string if none is stored. An empty token means
 * logged out. setAuthToken pushes the new value to observers and writes it to disk synchronously,
 * and clearAllTokens sets it to empty.
 */
package pl.draribex.foapp.data.source.auth.dao

import android.annotation.SuppressLint
import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class TokenDao(val ctx : Context) {

    @Deprecated("remove after key was changed")
    companion object {
        const val SHARED_PREF_NAME = "TOKENS"
        const val AUTH_TOKEN = "auth_token"
        /**
         * Marks that preferences have not been read yet.
         */
        const val NO_TOKEN = "NOT_INITIALIZED"
        const val NOT_LOGGED_IN_TOKEN = ""
    }

    fun getAuthToken() : Single<String> {
        Timber.d("---- getToken: cached: ${authTokenSubject.value?.let { if (it == NO_TOKEN || it.isEmpty()) it else "***" }} ")
        // Deferred, so the lazy load from preferences runs on the subscribing thread.
        return Single.fromCallable { getToken() }
    }

    private fun getToken() : String {
        initIfNeeded()
        return authTokenSubject.value ?: NOT_LOGGED_IN_TOKEN
    }

    private fun initIfNeeded() {
        // Loads only while the subject still holds the sentinel, so preferences are normally read
        // once.
        if (authTokenSubject.value == NO_TOKEN) {
            (ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(AUTH_TOKEN, NOT_LOGGED_IN_TOKEN)?:NOT_LOGGED_IN_TOKEN)
                .let { token ->
                    Timber.d("---- getToken: sharedPreferences: ${if (token.isEmpty()) "" else "***"}")
                    authTokenSubject.onNext(token)
                }
        }
    }

    private val authTokenSubject = BehaviorSubject.createDefault(NO_TOKEN)

    @SuppressLint("ApplySharedPref")
    fun setAuthToken(authToken: String) {
        Timber.d("---- setTokens: auth=${if (authToken.isEmpty()) "" else "***"}")

        // Setting the same value skips both the emission and the disk write, so clearing while
        // already logged out does nothing.
        if (authTokenSubject.value == authToken) return

        authTokenSubject.onNext(authToken)

        Timber.d("---- setTokens: auth=${if (authTokenSubject.value.isNullOrEmpty()) "" else "***"}")

        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit().putString(AUTH_TOKEN, authToken).commit()
    }

    fun trackHasAuthToken(): Observable<Boolean> {
        // Loading first keeps the sentinel, which is not empty, from reaching subscribers as a
        // false "true".
        initIfNeeded()
        // distinctUntilChanged means replacing one non-empty token with another emits nothing.
        return authTokenSubject
            .map { it != NOT_LOGGED_IN_TOKEN }
            .distinctUntilChanged()
    }

    fun clearAllTokens(): Completable {
        // The clear runs only when the Completable is subscribed.
        return Completable.fromCallable {
            Timber.d("---- clear token")
            setAuthToken(NOT_LOGGED_IN_TOKEN)
        }
    }

    fun hasToken(): Boolean {
        return getToken() != NOT_LOGGED_IN_TOKEN
    }
}
