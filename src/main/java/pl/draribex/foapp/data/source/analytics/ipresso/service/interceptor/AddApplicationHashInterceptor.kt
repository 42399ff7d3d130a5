/*
 * Adds an appId header to every request that passes through this OkHttp interceptor, then forwards
 * the request down the chain. The value is read from the configuration DAO on each call, so a
 * changed application id takes effect on the next request.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.service.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.draribex.foapp.data.source.analytics.ipresso.dao.IpressoConfigurationDao

class AddApplicationHashInterceptor(private val ipressoConfigurationPrefs: IpressoConfigurationDao) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val applicationHash = ipressoConfigurationPrefs.getApplicationId()

        val headers = Headers.Builder()
        // The original headers are copied first because headers() replaces the whole set, and
        // add() appends appId rather than overwriting an existing one.
        headers.addAll(chain.request().headers)
        headers.add("appId", applicationHash)

        val request = chain.request().newBuilder().headers(headers.build()).build()
        return chain.proceed(request)
    }
}
