package pl.galverex.mobile.amb.di

import android.content.Context
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import java.net.CookieStore

/**
 * Global holder for the network, data and domain modules.
 */
object AmbDependencyContainer {
    lateinit var dataModule: DataModule

    private lateinit var networkModule: NetworkModule

    lateinit var domainModule: DomainModule

    /**
     * Must run before dataModule or domainModule is read, since lateinit throws until set. Modules
     * are built in dependency order: network, then data, then domain.
     */
    @JvmStatic
    fun init(context: Context,
             okHttpClient: OkHttpClient,
             baseUrlApi: String,
             moshi : Moshi,
             cookieStore: CookieStore){

        networkModule = NetworkModule(okHttpClient, baseUrlApi, moshi)
        dataModule = DataModule(networkModule, cookieStore, context)
        domainModule = DomainModule(dataModule)
    }
}
