/*
 * Keeps the app's language choices in a private shared-preferences file and caches each one in a
 * backing field. A field is reloaded from storage only while it is blank or empty. The current
 * language and the supported list are also pushed through BehaviorSubjects, so
 * trackCurrentLanguage and trackSupportedLanguages replay the latest value to new subscribers.
 * Setting userChosenLanguage saves it and passes it on to currentLanguage, which itself is never
 * written to storage.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class LanguageDao(private val ctx: Context) {
    private val prefs : SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Created on first use from currentLanguage, which may load the stored language first. The
     * setter assigns the field before calling onNext, so that nested read already sees the loaded
     * value.
     */
    private val currentLanguageSubject: BehaviorSubject<String> by lazy {
        BehaviorSubject.createDefault(currentLanguage)
    }

    var currentLanguage: String = ""
        get() {
            if (field.isBlank()) {
                // Goes through the setter so subscribers see the stored language
                currentLanguage = prefs.getString(LANG, "") ?: ""
            }
            return field
        }
        set(value) {
            // Equal values are ignored, so subscribers only get real changes.
            if (value != field) {
                field = value
                currentLanguageSubject.onNext(value)
            }
        }

    var userChosenLanguage: String = ""
        get() {
            // Reread from preferences on every read, unlike the other properties here.
            field = prefs.getString(LANG, "") ?: ""
            return field
        }
        set(value) {
            // Compared with the last value read or written here, not with storage. A changed value
            // is saved under the same key that currentLanguage loads from, then published.
            if (value != field) {
                setLangInPref(value, LANG)
                field = value
                currentLanguage = value
            }
        }

    var domainLanguage: String = ""
        get() {
            // A blank value is never cached, so while nothing is stored every read goes to
            // preferences again; the same holds for the properties below.
            if (field.isBlank()) {
                field = prefs.getString(DOMAIN_LANG, "") ?: ""
            }
            return field
        }
        set(value) {
            setLangInPref(value, DOMAIN_LANG)
            field = value
        }

    var audioLanguage: String = ""
        get() {
            if (field.isBlank()) {
                field = prefs.getString(AUDIO_LANG, "") ?: ""
            }
            return field
        }
        set(value) {
            setLangInPref(value, AUDIO_LANG)
            field = value
        }

    var subtitlesLanguage: String = ""
        get() {
            if (field.isBlank()) {
                field = prefs.getString(SUBTITLES_LANG, "") ?: ""
            }
            return field
        }
        set(value) {
            setLangInPref(value, SUBTITLES_LANG)
            field = value
        }

    var lastLanguageSentToIpresso: String = ""
        get() {
            if (field.isBlank()) {
                field = prefs.getString(LAST_SAVED_LANGUAGE, "") ?: ""
            }
            return field
        }
        set(value) {
            setLangInPref(value, LAST_SAVED_LANGUAGE)
            field = value
        }

    private val supportedLanguagesSubject: BehaviorSubject<List<String>> by lazy {
        BehaviorSubject.createDefault(supportedLanguages)
    }

    var supportedLanguages: List<String> = emptyList()
        get() {
            if (field.isEmpty()) {
                field = prefs.getStringSet(LANG_SET, emptySet())?.toList() ?: emptyList()
            }
            return field
        }
        set(value) {
            // Stored as a set, so duplicates are dropped and the order read back after a restart
            // is not guaranteed. Within this process the list is kept as given.
            prefs.edit().putStringSet(LANG_SET,value.toSet()).apply()
            field = value
            supportedLanguagesSubject.onNext(value)
        }

    /**
     * Read once at construction, and defaults to true when the key is absent.
     */
    var shouldShowLangChangeDialog: Boolean = prefs.getBoolean(SHOW_LANG_CHANGE_DIALOG, true)
        set(value) {
            prefs.edit().putBoolean(SHOW_LANG_CHANGE_DIALOG, value).apply()
            field = value
        }

    private fun setLangInPref(lang: String, keyName: String) {
        prefs.edit().putString(keyName, lang).apply()
    }

    fun trackCurrentLanguage(): Observable<String> =
        currentLanguageSubject

    fun trackSupportedLanguages(): Observable<List<String>> =
        supportedLanguagesSubject

    companion object {
        private const val SHARED_PREF_NAME = "LANG"

        @Deprecated("")
        private const val LANG_SET = "langs"
        @Deprecated("")
        private const val LANG = "language"
        @Deprecated("")
        private const val DOMAIN_LANG = "domainLang"
        @Deprecated("")
        private const val AUDIO_LANG = "audioLang"
        @Deprecated("")
        private const val SUBTITLES_LANG = "subtitlesLang"
        @Deprecated("")
        private const val LAST_SAVED_LANGUAGE = "lastSavedLanguage"
        @Deprecated("")
        private const val SHOW_LANG_CHANGE_DIALOG = "showLangChangeDialog"
    }
}
