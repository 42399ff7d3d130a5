/*
 * Retrofit endpoint that fetches the translation table as a key-to-text map.
 */
package pl.galverex.android.i18n

import io.reactivex.Single
import retrofit2.http.GET

interface IxdaDorRemoteService {

    @GET("translation")
    fun getTranslations(): Single<Map<String, String>>

}
