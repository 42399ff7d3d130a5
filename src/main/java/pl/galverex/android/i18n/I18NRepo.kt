/*
 * Contract the I18N object delegates to; forceRefresh defaults to true when callers omit it.
 */
package pl.galverex.android.i18n

import io.reactivex.Completable

interface I18NRepo {
    suspend fun initI18NFromCache()
    fun fetchTranslations(iso3Language: String, forceRefresh: Boolean = true): Completable
    fun getTranslation(key: String, vararg replacements: String): String
}
