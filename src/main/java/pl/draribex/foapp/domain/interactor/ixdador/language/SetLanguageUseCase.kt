/*
 * Switches the app language: it reads the supported languages once, picks the language to store on
 * the computation scheduler, and refreshes the main menu, bookmarks and date formatters only when
 * a previously set language was replaced. The choice is based on the repo's current, user-chosen
 * and default languages, and the code blocks until the repo write finishes.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.domain.DevLogger
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.InvalidateBookmarksUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.UpdateBookmarksUseCase
import pl.draribex.foapp.domain.interactor.ixdador.menu.UpdateMainMenuUseCase
import pl.draribex.foapp.domain.repo.LanguageRepo
import pl.draribex.foapp.domain.utils.DateUtils

class SetLanguageUseCase(
    private val repo: LanguageRepo,
    private val trackSupportedLanguages: TrackSupportedLanguagesUseCase,
    private val updateMainMenu: UpdateMainMenuUseCase,
    private val invalidateBookmarks: InvalidateBookmarksUseCase,
    private val updateBookmarks: UpdateBookmarksUseCase,
    private val logger: DevLogger
) {
    companion object {
        private val LOG_TAG: String = SetLanguageUseCase::class.java.simpleName
    }

    /**
     * Emits true only when a non-blank previous language was replaced, after the refresh
     * completes; otherwise it emits false without refreshing.
     */
    operator fun invoke(
        newLanguage: String,
        isUserPreference: Boolean
    ): Single<Boolean> {
        // Only the first supported-language list is used; an empty stream becomes an error.
        return trackSupportedLanguages()
            .firstOrError()
            .flatMap { supportedLanguages ->
                Single.fromCallable {
                    changeLangSync(supportedLanguages, newLanguage, isUserPreference)
                }
            }
            .flatMap { change ->
                if (change) {
                    onLangChanged().toSingleDefault(change)
                } else {
                    Single.just(change)
                }
            }
            .subscribeOn(Schedulers.computation())
    }

    private fun changeLangSync(
        supportedLangs: Collection<String>,
        newLang: String,
        isUserPreference: Boolean
    ): Boolean {
        val uppercaseNewLang = newLang.uppercase()
        val currentLang = repo.getCurrentLang()
        val userChosenLang = repo.getUserChosenLang()
        var defaultLang = repo.getDefaultLang()
        logger.d(LOG_TAG, "currentLang:$currentLang userChosenLang:$userChosenLang newLang:$uppercaseNewLang supportedLangs:$supportedLangs defaultLang:$defaultLang isUserPreference:$isUserPreference")
        var langToBeSet = uppercaseNewLang
        // A saved user choice wins over non-user requests, so the current language stays the
        // candidate.
        if (userChosenLang.isNotBlank() && !isUserPreference) {
            logger.d(LOG_TAG, "User already chosen language and new language was not a user preference - ignoring change")
            langToBeSet = currentLang
        }

        // With no supported list or no default, any candidate is accepted. Example: current PL,
        // default PL, supported [PL, EN], request "de": DE is unsupported, so PL remains and the
        // next check returns false.
        if (supportedLangs.isEmpty() || defaultLang.isBlank() || langToBeSet in supportedLangs) {
            defaultLang = langToBeSet
        } else {
            logger.d(LOG_TAG, "New language is not supported - fallback to default language")
        }

        if (defaultLang == currentLang) {
            logger.d(LOG_TAG, "Resulting language is the same as current - ignoring change")
            return false
        }

        logger.i(LOG_TAG, "CHANGING LANGUAGE currentLang:$currentLang langToBeSet:$defaultLang isUserPreference:$isUserPreference")
        // A first-time set with a blank current language still stores the language but reports
        // false, so no refresh runs.
        val hadCurrentLang = currentLang.isNotBlank()
        defaultLang.let { lang ->
            repo.setLanguage(lang, isUserPreference)
        }.blockingAwait()
        return hadCurrentLang
    }

    /**
     * All three refreshes run, and with delayed errors a failure surfaces only after the others
     * finish.
     */
    private fun onLangChanged(): Completable {
        return Completable.mergeArrayDelayError(
            updateMainMenu(true),
            refreshBookmarks(),
            Completable.fromAction { DateUtils.initLocalizedFormatters() })
    }

    private fun refreshBookmarks(): Completable {
        // The bookmark update starts separately once invalidation completes; its errors are only
        // logged and never fail this Completable.
        return invalidateBookmarks().doOnComplete {
            updateBookmarks()
                .subscribe(
                    {},
                    { logger.e(LOG_TAG, it) })
        }
    }
}
