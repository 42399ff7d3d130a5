/*
 * Keeps an in-memory map of translation strings, filled either from a persisted store by
 * initI18NFromCache or from a remote fetch that may be merged over defaults read from a raw JSON
 * resource. Each fetch builds a new Retrofit service from the I18nInitObject settings, so those
 * must be set first. Lookups read only the cached map.
 */
package pl.galverex.android.i18n

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

class I18NRepoImpl: I18NRepo {

  /**
   * Replaced as a whole on the io thread and read from callers' threads; volatile makes each new
   * map visible without locking.
   */
  @Volatile
  private var translationsCache = mapOf<String, String>()
  private val placeholderFiller by lazy { PlaceholderFiller() }
  private val service: IxdaDorRemoteService by lazy { getI18nRemoteService() }
  private val translationsDataStore: TranslationsDataStore by lazy { TranslationsDataStore(I18nInitObject.i18nResProvider.appContext()) }

  override fun fetchTranslations(language: String, mergeWithDefaults: Boolean): Completable {

    // Both sources must succeed; if either fails, the Completable errors and the cache and store
    // keep their previous contents.
    return Single
        .zip(
            getI18nRemoteService().getTranslations(),
            defaultTranslations,
            {translations, defaultValues -> Triple(translations, defaultValues, mergeWithDefaults) })
        .doOnSuccess {(translateFromApi, defaultValues, mergeWithDefaults) ->
          translationsCache = mergeWithDefaultValues(mergeWithDefaults, translateFromApi, defaultValues)
          // Blocks the io thread until the map is persisted, so completion means the store write
          // has finished.
          runBlocking {
            translationsDataStore.put(translationsCache)
          }
        }
        .flatMapCompletable {Completable.complete()}
        .subscribeOn(Schedulers.io())

  }

  private fun mergeWithDefaultValues(merge: Boolean, translateFromApi: Map<String, String>, defaultValues: Map<String, String>): Map<String, String> {
    // The later map wins on duplicate keys: defaults {a=1, b=2} plus remote {b=3} gives {a=1,
    // b=3}.
    return if (merge) defaultValues + translateFromApi
    else translateFromApi
  }

  override fun getTranslation(key: String, vararg replacements: String): String {

    // A missing key yields an empty template, and two-character backslash-n sequences become real
    // newlines after filling.
    return if (I18nInitObject.forceTranslationsKey) key
    else placeholderFiller.fillPlaceholders(translationsCache.get(key) ?: "", *replacements).replace("\\n", "\n")

  }

  override suspend fun initI18NFromCache() {

    // A null result from the store leaves the current cache unchanged.
    translationsDataStore.get()?.let {
      translationsCache = it
    }

  }

  fun getI18nRemoteService(): IxdaDorRemoteService {

    return getRetrofit().create(IxdaDorRemoteService::class.java)

  }

  fun getRetrofit(): Retrofit {

    return Retrofit.Builder()
        .addConverterFactory(XmlOrJsonConverterFactory(MoshiConverterFactory.create(getMoshi())))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(getApiUrl())
        .client(getOkHttpClient())
        .build()

  }

  fun getMoshi(): Moshi {

    return Moshi
        .Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .apply { getZonedDateTimeAdapter()?.let { add(it) } }
        .build()

  }

  fun getApiUrl(): String {
    return I18nInitObject.apiUrl
  }

  fun getOkHttpClient(): OkHttpClient {
    return I18nInitObject.okHttpClient
  }

  fun getZonedDateTimeAdapter(): Any? {
    return I18nInitObject.zonedDateTimeAdapter
  }

  private val defaultTranslations: Single<Map<String, String>>
    get() {

      // Reads and parses the resource anew on each subscription; a JSON null is reported as a
      // NullPointerException.
      return Single.create<Map<String, String>> {em ->

        val text = I18nInitObject.i18nResProvider.appContext().resources.openRawResource(R.raw.translations_default).bufferedReader().use { it.readText() }
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        val adapter = moshi.adapter<Map<String, String>>(type)

        try {

          val data = adapter.fromJson(text)
          if (data != null) em.onSuccess(data)
          else em.tryOnError(NullPointerException())

        } catch (e: Exception) {
          em.tryOnError(e)
        }

      }

    }

}
