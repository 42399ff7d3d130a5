/*
 * Declares authentication token storage: a synchronous setter and getters, an observable check for
 * whether a token exists, and a Completable that clears every token.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable

interface AuthRepo {
    fun setAuthToken(token: String)

    fun clearAllTokens(): Completable

    fun hasToken(): Observable<Boolean>

    fun getAuthorizationHeaderValue(): String?

    fun getBasicAuthCredentials(): String?

    fun getAuthTokenSync(): String
}
