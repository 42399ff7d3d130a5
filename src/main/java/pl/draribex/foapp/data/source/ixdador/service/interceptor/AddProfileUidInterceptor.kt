/*
 * Sends the current profile identifier in an "API-ProfileUid" header when the use case returns
 * one. A null, empty or whitespace-only identifier leaves the headers as they were.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUidUseCase

class AddProfileUidInterceptor (
        private val getProfileUid: GetCurrentProfileUidUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headers = Headers.Builder().apply { addAll(chain.request().headers) }
        // Fetched on each request, so a profile switch applies to the next call.
        val profileUid = getProfileUid()

        if (profileUid != null && !profileUid.isBlank()) {
            headers.add("API-ProfileUid", profileUid)
        }

        return chain.proceed(chain.request().newBuilder().headers(headers.build()).build())
    }
}
