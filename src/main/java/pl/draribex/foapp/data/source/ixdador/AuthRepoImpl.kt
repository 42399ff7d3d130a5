/*
 * Stores the auth token through TokenDao and builds the Basic authorization header value. Setting,
 * clearing and tracking the token pass straight to the DAO. getAuthTokenSync blocks the calling
 * thread until the DAO returns the token.
 */
package pl.draribex.foapp.data.source.ixdador

import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.data.source.auth.dao.TokenDao
import pl.draribex.foapp.domain.repo.AuthRepo

/**
 * Implementation class for AuthRepo interface. Performs actions regarding of authentication process.
 */
class AuthRepoImpl(
        private val tokenDao: TokenDao
): AuthRepo {
    /**
     * Computed once, on first use. A blank credential gives null; otherwise the value is "Basic "
     * plus the Base64 of the credential bytes with no line breaks. Because getBasicAuthCredentials
     * returns an empty string, this value is null.
     */
    private val authHeaderValue: String? by lazy {
        getBasicAuthCredentials().takeIf { !it.isBlank() }
                ?.let { "Basic " + Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }
    }

    override fun setAuthToken(token: String) {
        tokenDao.setAuthToken(token)
    }

    override fun hasToken(): Observable<Boolean> {
        return tokenDao.trackHasAuthToken()
    }

    override fun clearAllTokens(): Completable =
        tokenDao.clearAllTokens()

    override fun getBasicAuthCredentials(): String = ""

    override fun getAuthTokenSync(): String = tokenDao.getAuthToken().blockingGet()

    override fun getAuthorizationHeaderValue(): String? = authHeaderValue
}
