/*
 * Attaches an "API-Authentication" header to each OkHttp request when the token use case returns a
 * non-empty value. A null or empty token leaves the request's original headers unchanged, and the
 * rebuilt request goes down the chain.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import android.text.TextUtils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase

class AddApiAuthInterceptor (
        private val getAuthToken: GetAuthTokenSyncUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = Headers.Builder().apply { addAll(chain.request().headers) }
        // The token is read on every request, so a changed token applies from the next call.
        val apiAuth = getAuthToken()

        if (!TextUtils.isEmpty(apiAuth)) {
            headers.add("API-Authentication", apiAuth)
        }

        return chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
    }
}
