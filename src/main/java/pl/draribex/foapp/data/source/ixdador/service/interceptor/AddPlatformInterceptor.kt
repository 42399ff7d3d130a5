/*
 * Adds the repo's platform name as a "platform" query parameter to every request URL, with no
 * check for an empty value. The rebuilt request is then handed to the next link in the chain.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo

/**
 * An interceptor that adds the `platform` query parameter to request's URL.
 */
class AddPlatformInterceptor(
    private val repo: AndroidDeviceInfoRepo
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.newBuilder()
            .addQueryParameter("platform", repo.platformName)
            .build()
        val request = chain.request().newBuilder().url(url).build()
        return chain.proceed(request)
    }
}
