/*
 * Builds the Koin bindings for the IxdaDor HTTP stack. It provides one shared OkHttpClient with
 * cookies, a disk cache and a fixed interceptor chain. On top of that client sit two Retrofit
 * instances that differ only in JSON converter and call adapter, and the IxdaDorRemoteService is
 * created from the Moshi-based one. The client pulls its CookieHandler and Cache from
 * networkModule, so both modules must be loaded into the same Koin container.
 */
package pl.draribex.foapp.appstructure.di.network

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.squareup.moshi.Moshi
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddApiAuthInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddBasicAuthInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddDeviceInfoInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddLangInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddPlatformInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddProfileUidInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.AddTenantInterceptor
import pl.draribex.foapp.data.source.ixdador.service.interceptor.NetworkExceptionInterceptor
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthTokenSyncUseCase
import pl.draribex.foapp.domain.interactor.ixdador.auth.GetAuthorizationHeaderValueUseCase
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUidUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.prilatro.obvolor.portal.BuildConfig
import pl.prilatro.obvolor.portal.network.RxErrorHandlingCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Holds the qualifier strings. The module below repeats them as literals, so a change here must be
 * mirrored in every named() call, or lookups by qualifier stop resolving.
 */
object IxdaDorNetworkModule {

    /**
     * Koin qualifier names that keep the IxdaDor client bindings distinct.
     */
    const val OK_HTTP = "IxdaDor_okHTTP"
    const val RETROFIT = "IxdaDor_retrofit"
    const val RETROFIT_LEGACY = "IxdaDor_retrofit_legacy"
}

val ixdaDorNetworkModule = module {
    // OkHttp runs application interceptors in the order they are added. Each request therefore
    // passes platform, language, tenant, basic auth, profile uid, API auth and device info in
    // turn. NetworkExceptionInterceptor sits closest to the network and is the first to see the
    // response. Connect, read and write each time out after 30 seconds, and
    // retryOnConnectionFailure lets OkHttp retry some failed connections on its own.
    single(named("IxdaDor_okHTTP")) {
        OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(get<CookieHandler>()))
            .cache(get<Cache>())
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(
                AddPlatformInterceptor(
                    get<AndroidDeviceInfoRepo>()
                )
            )
            .addInterceptor(AddLangInterceptor(get<LanguageRepo>()))
            .addInterceptor(AddTenantInterceptor(get<GetTenantUseCase>()))
            .addInterceptor(AddBasicAuthInterceptor(get<GetAuthorizationHeaderValueUseCase>()))
            .addInterceptor(AddProfileUidInterceptor(get<GetCurrentProfileUidUseCase>()))
            .addInterceptor(AddApiAuthInterceptor(get<GetAuthTokenSyncUseCase>()))
            .addInterceptor(
                AddDeviceInfoInterceptor(
                    get<AndroidDeviceInfoRepo>()
                )
            )
            .addInterceptor(NetworkExceptionInterceptor())
            .build()
    }

    // Uses the Moshi converter with the stock RxJava2 call adapter; this is the instance the
    // remote service below is created from.
    single(named("IxdaDor_retrofit")) {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(BuildConfig.BASE_URL_API)
            .client(get<OkHttpClient>(named("IxdaDor_okHTTP")))
            .build()
    }

    // Uses the same client and base URL as the Moshi instance, but with Gson conversion and
    // RxErrorHandlingCallAdapterFactory as the call adapter.
    single(named("IxdaDor_retrofit_legacy")) {
        Retrofit.Builder()
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .baseUrl(BuildConfig.BASE_URL_API)
            .client(get<OkHttpClient>(named("IxdaDor_okHTTP")))
            .build()
    }

    // Registered without a qualifier, so callers obtain the service with a plain
    // get<IxdaDorRemoteService>().
    single { get<Retrofit>(named("IxdaDor_retrofit")).create(IxdaDorRemoteService::class.java) }
}

// Prints a IxdaDor API log message to standard output.
private fun logIxdaDorMessage(message: String) {
    println("IxdaDorApiService:   $message")
}
