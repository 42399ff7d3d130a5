/*
 * Rewrites outgoing OkHttp requests for the analytics endpoints. Both endpoint URLs are read from
 * the local source again on every request. A request already aimed at the reports host is sent
 * unchanged. Any other request gets the authorization endpoint's scheme, host and port, and its
 * own path is appended after that endpoint's path.
 */
package pl.draribex.foapp.appstructure.di.network.interceptor

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import pl.draribex.foapp.domain.utils.analytics.IpressoAction

class IpressoBaseUrlInterceptor(private val ipressoLocalSource: IpressoLocalSource): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val authorizationUrl = ipressoLocalSource.getEndpoint(IpressoAction.AUTHORIZATION).toHttpUrl()
        val reportsUrl = ipressoLocalSource.getEndpoint(IpressoAction.REPORTS).toHttpUrl()
        // Only the reports host is compared, so a request to that host on any scheme, port or path
        // is left alone.
        val host = reportsUrl.host

        // Requests to the reports host pass unchanged; all others are rebased onto the authorization endpoint
        val request1Url = if (request.url.host == host) {
            request.url
        } else {
            // Only scheme, host, port and the two paths are copied, so the original query string
            // is not carried over.
            HttpUrl.Builder()
                .scheme(authorizationUrl.scheme)
                .host(authorizationUrl.host)
                .addPathSegments(authorizationUrl.encodedPath)
                .addPathSegments(request.url.encodedPath)
                .port(authorizationUrl.port)
                .build()
        }

        // normalize() removes "." and ".." path segments before the rebuilt URL replaces the
        // request's.
        val request1 = request.newBuilder()
            .url(request1Url.toUri().normalize().toURL())
            .build()
        return chain.proceed(request1)
    }
}
