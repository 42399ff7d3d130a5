/*
 * Provides the shared networking pieces other modules resolve: a disk HTTP cache, a persistent
 * cookie store wrapped in a CookieManager, a Moshi factory and a single Gson instance. The module
 * is created at start, so its singles are built eagerly when Koin starts rather than on first
 * lookup.
 */
package pl.draribex.foapp.appstructure.di.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.util.Date
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.threeten.bp.Instant
import pl.draribex.foapp.apputils.datetime.LocalDateTimeAdapter
import pl.draribex.foapp.apputils.datetime.ZonedDateTimeAdapter
import pl.draribex.foapp.data.source.ixdador.service.pojo.MenuItemDisplayTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import pl.prilatro.obvolor.portal.models.Epg
import pl.prilatro.obvolor.portal.models.EpgProgram
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.InstantTypeAdapter
import pl.prilatro.obvolor.portal.network.PersistentCookieStore
import pl.prilatro.obvolor.portal.utils.LinkedHashMapTypeAdapterFactory
import pl.prilatro.obvolor.portal.utils.RuntimeTypeAdapterFactory

const val TIMEOUT_IN_SEC = 30L
const val COOKIE_STORE_NAME = "ServiceCookies"
/**
 * 10 * 1024 * 1024 is 10,485,760 bytes; the value is an Int and is widened to Long where the Cache
 * is built.
 */
const val CACHE_SIZE = 10 * 1024 * 1024 // 10 MB

val networkModule = module(createdAtStart = true) {
    single { Cache(androidContext().cacheDir, CACHE_SIZE.toLong()) }
    single<CookieStore> { PersistentCookieStore(androidContext(), COOKIE_STORE_NAME) }
    // get() resolves the CookieStore declared above, and ACCEPT_ALL keeps every cookie. The cast
    // makes Koin register this binding as CookieHandler, the type the IxdaDor client asks for.
    single { CookieManager(get(), CookiePolicy.ACCEPT_ALL) as CookieHandler }
    // Declared as a factory, so every get<Moshi>() builds a fresh instance. Each EnumJsonAdapter
    // maps an unrecognised string to NOT_KNOWN instead of failing, so a new type value sent by the
    // server decodes as NOT_KNOWN rather than throwing.
    factory<Moshi> {
        Moshi.Builder()
            .add(ZonedDateTimeAdapter)
            .add(LocalDateTimeAdapter)
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(
                SectionContentTypePojo::class.java,
                EnumJsonAdapter
                    .create(SectionContentTypePojo::class.java)
                    .withUnknownFallback(SectionContentTypePojo.NOT_KNOWN)
            )
            .add(
                MenuItemDisplayTypePojo::class.java,
                EnumJsonAdapter.create(MenuItemDisplayTypePojo::class.java)
                    .withUnknownFallback(MenuItemDisplayTypePojo.NOT_KNOWN)
            )
            .add(
                IxdaDorItemTypePojo::class.java,
                EnumJsonAdapter
                    .create(IxdaDorItemTypePojo::class.java)
                    .withUnknownFallback(IxdaDorItemTypePojo.NOT_KNOWN)
            )
            .add(
                BookmarkTypePojo::class.java,
                EnumJsonAdapter
                    .create(BookmarkTypePojo::class.java)
                    .withUnknownFallback(BookmarkTypePojo.NOT_KNOWN)
            )
            .build()
    }

    single<Gson> {
        // Gson picks the Product subtype from the JSON field "type": a value of "LIVE" yields Epg
        // and "PROGRAMME" yields EpgProgram.
        val productAdapterFactory = RuntimeTypeAdapterFactory
            .of(Product::class.java, "type", true)
            .registerSubtype(Epg::class.java, "LIVE")
            .registerSubtype(EpgProgram::class.java, "PROGRAMME")

        // The date pattern applies to java.util.Date fields. serializeSpecialFloatingPointValues
        // lets NaN and Infinity be written instead of raising an error, and setLenient relaxes
        // parsing of malformed JSON.
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapterFactory(productAdapterFactory)
            .registerTypeAdapterFactory(LinkedHashMapTypeAdapterFactory())
            .registerTypeAdapter(Instant::class.java, InstantTypeAdapter())
            .setPrettyPrinting()
            .serializeSpecialFloatingPointValues()
            .setLenient()
            .create()
    }
}
