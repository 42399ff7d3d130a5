/*
 * Contract that turns a URI into an account redirect URI and fetches a login token asynchronously.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Single

interface SubscriberLoginRedirectRepo {

    fun getMyAccountRedirectUri(uri: String): String
    fun getLoginToken(): Single<String>
}
