/*
 * Builds the HTTP stack for the ipresso analytics service as a chain of Koin definitions. A named
 * OkHttpClient feeds a named Retrofit, which creates the IpressoRemoteService instance. A factory
 * wraps the stored authorization endpoint as a BaseUrlProvider. The qualifiers keep these client
 * and Retrofit instances apart from any unqualified definitions of the same types. Resolving them
 * therefore always needs the matching named(...) argument.
 */
package pl.draribex.foapp.appstructure.di.network

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.foapp.appstructure.di.network.IpressoNetworkModule.BASE_URL_PROVIDER
import pl.draribex.foapp.appstructure.di.network.IpressoNetworkModule.OK_HTTP
import pl.draribex.foapp.appstructure.di.network.IpressoNetworkModule.RETROFIT
import pl.draribex.foapp.appstructure.di.network.interceptor.BaseUrlProvider
import pl.draribex.foapp.appstructure.di.network.interceptor.IpressoBaseUrlInterceptor
import pl.draribex.foapp.data.source.analytics.ipresso.service.IpressoRemoteService
import pl.draribex.foapp.data.source.analytics.ipresso.service.interceptor.AddApplicationHashInterceptor
import pl.draribex.foapp.domain.repo.analytics.IpressoLocalSource
import pl.draribex.foapp.domain.utils.analytics.IpressoAction
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

val ipressoNetworkModule = module {

    single<OkHttpClient>(named(OK_HTTP)) {
        // Log sink for HTTP traffic; not attached to the client
        val logger: (String) -> Unit = { message -> Timber.tag("IpressoRemoteService").i(message) }
        OkHttpClient.Builder().apply {
            // Zero idle connections with a 1-microsecond keep-alive means nothing is pooled for
            // reuse, so each request opens a new connection.
            connectionPool(ConnectionPool(0, 1, TimeUnit.MICROSECONDS))
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            // JavaNetCookieJar wraps a java.net.CookieHandler, so a definition of that type must
            // be resolvable here.
            cookieJar(JavaNetCookieJar(get()))
            // Application interceptors run in the order they are added, so
            // AddApplicationHashInterceptor sees each request before IpressoBaseUrlInterceptor
            // does.
            addInterceptor(AddApplicationHashInterceptor(get()))
            addInterceptor(IpressoBaseUrlInterceptor(get()))
        }.build()
    }

    single(named(RETROFIT)) {
        // Retrofit.Builder.build() throws without a base URL, which is why a fixed placeholder
        // host is set below.
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(get()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("http://base_url_not_used/")
            .client(get(named(OK_HTTP)))
            .build()
    }

    // Unqualified, so callers resolve it by the IpressoRemoteService type alone. It is built on
    // first request rather than when Koin starts.
    single(createdAtStart = false) {
        get<Retrofit>(named(RETROFIT))
            .create(IpressoRemoteService::class.java)
    }

    // Being a factory, each resolution creates a new provider. Its lambda reads the endpoint on
    // every call, so a changed stored value shows up on the next call.
    factory(named(BASE_URL_PROVIDER)) {
        val ipressoLocalSource: IpressoLocalSource = get()
        BaseUrlProvider {
            ipressoLocalSource.getEndpoint(IpressoAction.AUTHORIZATION)
        }
    }
}
