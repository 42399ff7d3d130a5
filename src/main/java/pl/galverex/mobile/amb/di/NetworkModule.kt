/*
 * Builds a Retrofit client for GalverexRemoteService on first access. It parses bodies with the
 * given Moshi, returns RxJava 2 types, and sends requests through the supplied OkHttpClient to
 * baseUrlApi.
 */
package pl.galverex.mobile.amb.di

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import pl.galverex.mobile.amb.data.galverex.service.GalverexRemoteService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class NetworkModule(
    private val okHttpClient: OkHttpClient,
    private val baseUrlApi: String,
    private val moshi: Moshi
) {

    /**
     * Kotlin's lazy builds one shared instance on first read. If the build throws, for example on
     * a bad baseUrlApi, the next read tries again.
     */
    val galverexRemoteService: GalverexRemoteService by lazy {
        return@lazy Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrlApi)
            .client(okHttpClient)
            .build()
            .create(GalverexRemoteService::class.java)
    }
}
