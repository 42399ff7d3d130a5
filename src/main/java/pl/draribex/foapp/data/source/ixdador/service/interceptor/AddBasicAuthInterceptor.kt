/*
 * Adds an "Authorization" header whose value comes from the header-value use case, and skips it
 * only when that value is null, so an empty string would still be sent. The existing headers are
 * copied into a new builder, and the rebuilt request goes down the chain.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase

class AddBasicAuthInterceptor (
    private val getAuthorizationHeaderValue: GetAuthorizationHeaderValueUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = Headers.Builder().apply { addAll(chain.request().headers) }
        val basicAuthValue = getAuthorizationHeaderValue()

        if (basicAuthValue != null) {
            headers.add("Authorization", basicAuthValue)
        }

        return chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
    }
}
