/*
 * Chooses the password-reset page URL from the cached app language, compared case-insensitively.
 * The URL has no language prefix when API info or its default language is missing, or when the
 * language equals the default. It has a language prefix when the language is one of the five
 * listed codes, and no prefix otherwise.
 */
package pl.draribex.foapp.appstructure.domain.login

import java.util.Locale
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.prilatro.obvolor.portal.managers.OfflineCache

class GetResetPasswordUrlUseCase(
    private val getApiInfoUseCase: GetApiInfoUseCase,
    private val offlineCache: OfflineCache,
) {

    operator fun invoke(): String {
        val language = offlineCache.language.lowercase(Locale.ROOT)
        val defaultLanguage = getApiInfoUseCase()?.defaultLanguage?.lowercase(Locale.ROOT)
            ?: return createResetPasswordUrl()

        return when {
            language == defaultLanguage -> {
                createResetPasswordUrl()
            }
            // A non-default language outside this set, such as "de", falls through to the
            // unprefixed URL.
            when (language) {
                LV, LT, EE, RU, EN -> true
                else -> false
            } -> { createResetPasswordUrl(language) }
            else -> { createResetPasswordUrl() }
        }
    }

    fun createResetPasswordUrl(languageCode: String? = null): String {
        // For example, "lv" produces ".../lv/subscriber/password/request", while null inserts
        // nothing between the host and "subscriber".
        return "https://portal.example/${languageCode?.let { "$it/" }.orEmpty()}subscriber/password/request"
    }

    companion object {
        const val LV = "lv"
        const val LT = "lt"
        const val EE = "ee"
        const val RU = "ru"
        const val EN = "en"
        const val URL_SUFFIX = "/subscriber/password/request"
    }
}
