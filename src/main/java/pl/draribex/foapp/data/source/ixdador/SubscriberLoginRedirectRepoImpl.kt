/*
 * Fetches a login token from the remote service and builds a back-office URL that logs the
 * subscriber in with it and redirects to the account page. The two calls are separate, so callers
 * fetch the token first and pass it to getMyAccountRedirectUri.
 */
package pl.draribex.foapp.data.source.ixdador

import android.net.Uri
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.repo.IxdaDorRepo
import pl.draribex.foapp.domain.repo.SubscriberLoginRedirectRepo

class SubscriberLoginRedirectRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val ixdaDorRepo: IxdaDorRepo
) : SubscriberLoginRedirectRepo {

    override fun getLoginToken(): Single<String> =
        ixdaDorRemoteService
            .getLoginToken()
            .subscribeOn(Schedulers.io())
            .map { it.token.orEmpty() }
            .mapNetworkExceptions()


    override fun getMyAccountRedirectUri(loginToken: String): String {

        // Paths are appended after any path already in the base URL, so a base ending in /api
        // gives /api/subscriber/login, followed by the loginToken and redirect query parameters,
        // with Uri encoding the slashes in the redirect value.
        return Uri.parse(ixdaDorRepo.getBackOfficeBaseUrl()).buildUpon()
            .appendPath(SUBSCRIBER_PATH)
            .appendPath(LOGIN_PATH)
            .appendQueryParameter(LOGIN_TOKEN_KEY, loginToken)
            .appendQueryParameter(REDIRECT_KEY, REDIRECT_KEY_VALUE)
            .build()
            .toString()
    }

    companion object {
        const val SUBSCRIBER_PATH = "subscriber"
        const val LOGIN_PATH = "login"
        const val LOGIN_TOKEN_KEY = "loginToken"
        const val REDIRECT_KEY = "redirect"
        const val REDIRECT_KEY_VALUE = "/subscriber/my-account"
    }
}
