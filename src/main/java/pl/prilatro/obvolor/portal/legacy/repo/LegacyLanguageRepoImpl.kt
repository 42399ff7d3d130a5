/*
 * Implements LanguageRepo over two stores. The OfflineCache preferences hold the domain/current
 * language and the audio and subtitle choices. LanguageDao holds the last language sent and the
 * language-change dialog flag. Reads return stored values directly. Writes to the cache and to the
 * DAO's last-language field are wrapped in Completable.fromAction, so they happen only when the
 * Completable is subscribed. getDomainLang and getCurrentLang both read the same prefs.language
 * value.
 */
package pl.prilatro.obvolor.portal.legacy.repo

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Locale
import pl.draribex.foapp.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_

internal class LegacyLanguageRepoImpl(context: Context, private val languageDao: LanguageDao) :
	LanguageRepo {

	private val prefs: OfflineCache = OfflineCache_.getInstance_(context)

	override fun getSupportedLangs(): List<String> {
		TODO("Not yet implemented")
	}

	override fun setSupportedLanguages(supportedLanguages: List<String>): Completable {
		TODO("Not yet implemented")
	}

	override fun trackSupportedLanguages(): Observable<List<String>> {
		TODO("Not yet implemented")
	}

	override fun getUserChosenLang(): String {
		TODO("Not yet implemented")
	}

	override fun getDomainLang(): String {
		return prefs.language
	}

	override fun setDomainLanguage(domainLanguage: String): Completable {
		TODO("Not yet implemented")
	}

	/**
	 * Held only in this instance's memory and starts as an empty string.
	 */
	override var forcedLanguage: String = ""

	/**
	 * Nullable, unlike getAudioLang, so callers must handle the case where no subtitle choice is
	 * stored.
	 */
	override fun getSubtitlesLang(): String? = prefs.selectedSubtitlesLanguage

	override fun setSubtitlesLang(subtitlesLang: String): Completable {
		return Completable.fromAction { prefs.putSelectedSubtitlesLanguage(subtitlesLang) }
	}

	override fun getAudioLang(): String = prefs.selectedAudioLanguage

	override fun setAudioLang(audioLang: String): Completable {
		return Completable.fromAction { prefs.putSelectedAudioLanguage(audioLang) }
	}

	@Suppress("CheckResult")
	override fun setLanguage(newLanguage: String, persist: Boolean): Completable {
		TODO("Not yet implemented")
	}

	override fun getCurrentLang(): String = prefs.language

	override fun getCurrentLanguage(): Single<String> {
		// prefs is read when this method is called, not on subscription, so the Single carries
		// that snapshot.
		return Single.just(getCurrentLang())
	}

	override fun getDefaultLang(): String {
		// Yields "lv", a fixed default that does not depend on any stored setting.
		return "LV".lowercase(Locale.getDefault())
	}

	override fun trackCurrentLanguage(): Observable<String> {
		TODO("Not yet implemented")
	}

	override fun getLastSavedLanguage(): String {
		return languageDao.lastLanguageSentToIpresso
	}

	override fun setLastSavedLanguage(languageCode: String): Completable {
		return Completable.fromAction {
			languageDao.lastLanguageSentToIpresso = languageCode
		}
	}

	override fun shouldShowLanguageChangeDialog(): Boolean {
		return languageDao.shouldShowLangChangeDialog
	}

	/**
	 * Written synchronously, unlike the setters above that defer their write through a
	 * Completable.
	 */
	override fun setShouldShowLanguageChangeDialog(show: Boolean) {
		languageDao.shouldShowLangChangeDialog = show
	}
}
