/*
 * Declares language state: app, domain, forced, last saved, default, user-chosen and supported
 * languages, plus audio and subtitle preferences. Setters return Completables, getters are
 * synchronous, and two track methods stream the supported list and the current language.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LanguageRepo {
    fun setLanguage(languageCode: String, showChangeDialog: Boolean): Completable

    fun getCurrentLanguage(): Single<String>

    fun setDomainLanguage(languageCode: String): Completable

    fun getDomainLang(): String

    /**
     * A mutable property, unlike the other language values, which are read and written through
     * methods.
     */
    var forcedLanguage: String

    fun getLastSavedLanguage(): String

    fun setLastSavedLanguage(value: String): Completable

    fun getDefaultLang(): String

    fun setSupportedLanguages(supportedLanguages: List<String>): Completable

    fun getSupportedLangs(): List<String>

    fun trackSupportedLanguages(): Observable<List<String>>

    fun trackCurrentLanguage(): Observable<String>

    fun getCurrentLang(): String

    fun setShouldShowLanguageChangeDialog(show: Boolean)

    fun getUserChosenLang(): String

    fun shouldShowLanguageChangeDialog(): Boolean

    fun setAudioLang(lang: String): Completable

    fun setSubtitlesLang(lang: String): Completable

    fun getAudioLang(): String

    /**
     * Nullable, unlike getAudioLang, so callers must handle no subtitle language being set.
     */
    fun getSubtitlesLang(): String?
}
