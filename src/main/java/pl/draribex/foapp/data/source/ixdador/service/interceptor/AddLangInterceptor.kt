/*
 * Appends the repo's current language as an upper-case "lang" query parameter. When the repo
 * reports an empty language, the original request passes through untouched. The value is logged
 * with Timber first.
 */
package pl.draribex.foapp.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.foapp.domain.repo.LanguageRepo
import timber.log.Timber
import java.util.Locale

class AddLangInterceptor(
        private val langRepo: LanguageRepo
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("Add language interceptor: ${langRepo.getCurrentLang()}")

        return if (langRepo.getCurrentLang().isNotEmpty()) {
            val newUrl = chain.request().url.newBuilder()
                    .addQueryParameter("lang", langRepo.getCurrentLang().uppercase(Locale.ROOT))
                    .build()

            chain.proceed(chain.request().newBuilder().url(newUrl).build())

        } else {
            chain.proceed(chain.request())
        }
    }
}
