/*
 * Adds a "maxRating" query parameter derived from the subscriber's age, which is read from the
 * local database on each request. When no age is stored, the request passes through unchanged.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import java.io.IOException

/**
 * Adds `maxRating` parameter to OTT server requests.
 *
 * The requests are filtered depending on the maxRating parameter.
 */
class AddMaxRatingInterceptor(
        private val ixdaDorDatabase: IxdaDorDatabase
) : Interceptor {

    companion object {
        private const val SERVER_ADULT_AGE = 18
        private const val SERVER_NON_ADULT_AGE = 17
    }

    /**
     * Collapses any age to one of two server values: 18 for adults and 17 for everyone younger.
     * For example, 42 maps to 18 and 12 maps to 17.
     */
    private fun mapUserAgeToServerParameter(userAge: Int): Int {
        return if (userAge >= 18) {
            SERVER_ADULT_AGE
        } else {
            SERVER_NON_ADULT_AGE
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // blockingGet holds the thread that is running this request until the DAO delivers the
        // age.
        val userAge = ixdaDorDatabase.subscriberDetailsDao().getUserAge().blockingGet()

        return if (userAge != null) {
            val serverSpecificAge = mapUserAgeToServerParameter(userAge)

            val newUrl = chain.request().url.newBuilder()
                    .addQueryParameter("maxRating", "$serverSpecificAge")
                    .build()

            chain.proceed(chain.request().newBuilder().url(newUrl).build())
        } else {
            chain.proceed(chain.request())
        }
    }
}
