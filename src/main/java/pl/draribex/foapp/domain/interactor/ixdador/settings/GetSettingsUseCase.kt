/*
 * Streams the settings list and hides the LANGUAGE entry when there is nothing to choose between.
 * combineLatest waits for a first value from both the settings and the language stream. After that
 * it emits again whenever either of them changes.
 */
package pl.draribex.foapp.domain.interactor.ixdador.settings

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import pl.draribex.foapp.domain.interactor.ixdador.language.TrackSupportedLanguagesUseCase
import pl.draribex.foapp.domain.model.SettingsItem
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.LANGUAGE
import pl.draribex.foapp.domain.repo.SettingsRepo

class GetSettingsUseCase(private val getLanguages: TrackSupportedLanguagesUseCase,
                         private val repo: SettingsRepo) {

    operator fun invoke(): Observable<List<SettingsItem>> =
            Observables.combineLatest(
                    repo.getSettings(),
                    shouldFilterOutLangSettings()
            ) { settings: List<SettingsItem>, shouldFilter: Boolean ->
                if (shouldFilter) {
                    settings.filterNot { it.type == LANGUAGE }
                } else {
                    settings
                }
            }

    /**
     * Emits true when fewer than two languages are supported. For example, with one language the
     * flag is true and LANGUAGE is dropped, while with two it stays.
     */
    private fun shouldFilterOutLangSettings() =
            getLanguages().map { it.size < 2 }
}
