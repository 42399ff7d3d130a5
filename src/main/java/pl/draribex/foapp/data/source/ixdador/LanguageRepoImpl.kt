/*
 * Keeps language settings in LanguageDao and exposes them as plain getters or as RxJava
 * Completable, Single and Observable wrappers. These settings are the current, user-chosen,
 * domain, audio and subtitle languages, the supported list and the dialog flag. Construction seeds
 * the supported list with defaults when it is empty. After setSupportedLanguages stores a new
 * list, onSupportedLanguagesChanged checks it against the current language and resets the current
 * language to the default when it is not listed.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.BuildConfig
import pl.draribex.foapp.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.foapp.domain.repo.LanguageRepo
import timber.log.Timber

class LanguageRepoImpl(
    private val languageDao: LanguageDao
) : LanguageRepo {

    init {
        // always set the default list of supported languages first
        // to prevent un-initialized list of supported languages
        if (languageDao.supportedLanguages.isEmpty()) {
            languageDao.supportedLanguages = DEFAULT_SUPPORTED_LANGUAGES
        }
    }

    /**
     * Launcher builds always get "EN". Other builds use the domain language, which falls back to
     * "LV" when blank.
     */
    override fun getDefaultLang(): String =
        if (BuildConfig.IS_LAUNCHER) DEFAULT_LAUNCHER_LANGUAGE else getDomainLang()

    override fun shouldShowLanguageChangeDialog(): Boolean =
        languageDao.shouldShowLangChangeDialog

    override fun getAudioLang(): String = languageDao.audioLanguage

    override fun getCurrentLang(): String = languageDao.currentLanguage

    /**
     * The read is deferred until subscription, unlike getCurrentLang, which reads at call time.
     */
    override fun getCurrentLanguage(): Single<String> = Single.fromCallable {
        languageDao.currentLanguage
    }

    /**
     * A blank or whitespace-only stored value falls back to "LV".
     */
    override fun getDomainLang(): String =
        languageDao.domainLanguage.takeUnless { it.isBlank() } ?: "LV"

    override var forcedLanguage: String
        get() = TODO("Not yet implemented")
        set(value) = TODO("Not yet implemented")

    override fun getLastSavedLanguage(): String = TODO("Not yet implemented")

    override fun getSubtitlesLang(): String = languageDao.subtitlesLanguage

    override fun getSupportedLangs(): List<String> = languageDao.supportedLanguages

    override fun getUserChosenLang(): String = languageDao.userChosenLanguage

    /**
     * As with the other Completable setters, nothing is written until subscription, and each
     * subscription writes again.
     */
    override fun setAudioLang(audioLang: String): Completable = Completable.fromAction {
        languageDao.audioLanguage = audioLang
    }

    override fun setDomainLanguage(domainLanguage: String): Completable = Completable.fromAction {
        languageDao.domainLanguage = domainLanguage
    }

    override fun setLanguage(
        newLanguage: String,
        isUserChosen: Boolean,
    ): Completable = Completable.fromAction {
        // A user choice is also stored apart; either way the new language becomes the current one.
        if (isUserChosen) {
            languageDao.userChosenLanguage = newLanguage
        }
        languageDao.currentLanguage = newLanguage
    }

    override fun setLastSavedLanguage(languageCode: String): Completable = TODO("Not yet implemented")

    /**
     * Unlike the other setters, this writes immediately on call rather than on subscription.
     */
    override fun setShouldShowLanguageChangeDialog(shouldShow: Boolean) {
        languageDao.shouldShowLangChangeDialog = shouldShow
    }

    override fun setSubtitlesLang(subtitlesLang: String): Completable = Completable.fromAction {
        languageDao.subtitlesLanguage = subtitlesLang
    }

    override fun setSupportedLanguages(supportedLanguages: List<String>): Completable =
        Completable.fromAction {
            // The new list is stored first so that the check below compares against it, not the
            // previous list.
            languageDao.supportedLanguages = supportedLanguages

            onSupportedLanguagesChanged()
        }

    /**
     * Downstream subscribers receive emissions on the io scheduler.
     */
    override fun trackCurrentLanguage(): Observable<String> =
        languageDao
            .trackCurrentLanguage()
            .observeOn(Schedulers.io())

    override fun trackSupportedLanguages(): Observable<List<String>> =
        languageDao.trackSupportedLanguages()

    /**
     * Matching ignores case. With supported ["EN", "LV"], a current "lv" is kept, while a current
     * "DE" is replaced by getDefaultLang(). The replacement itself is not checked against the
     * list.
     */
    fun onSupportedLanguagesChanged() {
        val isCurrentLanguageNotSupported = languageDao.supportedLanguages.none {
            it.equals(languageDao.currentLanguage, ignoreCase = true)
        }
        if (isCurrentLanguageNotSupported) {
            val currentLanguage = languageDao.currentLanguage
            Timber.d("Current language $currentLanguage is not supported by BO.")
            languageDao.currentLanguage = getDefaultLang()
        }
    }
}
