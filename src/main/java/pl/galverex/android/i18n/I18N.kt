/*
 * Resolves user-facing text: resource IDs become raw strings through I18nInitObject's provider,
 * then every lookup goes to repo with replacements converted to strings. Loading from cache and
 * fetching by language are handed to repo, and only the fetch is moved onto another scheduler.
 */
package pl.galverex.android.i18n

import androidx.annotation.StringRes
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

object I18N {
    const val ERROR_CODE_PREFIX = "APP_ERROR_"
    val repo: I18NRepo = I18NRepoImpl()

    fun getI18NString(@StringRes resId: Int, vararg replacements: Any): String {
        // The provider must be set before this call, because the !! here throws
        // NullPointerException if it is null.
        val str = I18nInitObject.i18nResProvider!!.getString(resId)
        return getI18NString(str, *replacements.map { "$it" }.toTypedArray())
    }


    suspend fun initI18NFromCache() {
        repo.initI18NFromCache()
    }

    /**
     * getI18NString - função central para tradução
     *
     * @param key String - chave
     * @param replacements Any - substituições
     *
     * @return String - texto traduzido ou chave
     */
    fun getI18NString(key: String, vararg replacements: Any): String {
        val translation = repo.getTranslation(key, *replacements.map { "$it" }.toTypedArray())
        // A blank result, for example for an unknown "APP_ERROR_42", returns the key unchanged.
        return if (translation.isNotBlank()) translation else key
    }

    fun fetchI18N(iso3Language: String): Completable {
        return repo.fetchTranslations(iso3Language).subscribeOn(Schedulers.io())
    }

    fun getI18NErrorCode(errorCode: String): String {
        return getI18NString(I18N.ERROR_CODE_PREFIX + errorCode)
    }
}
