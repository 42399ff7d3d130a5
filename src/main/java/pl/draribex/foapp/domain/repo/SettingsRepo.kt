/*
 * Declares settings access: an Observable list of settings items, and per-entry methods that each
 * take the existing SettingsItem and return a SettingsItem as a Single.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.SettingsItem

interface SettingsRepo {

    fun getHelpAndContact(oldItem: SettingsItem): Single<SettingsItem>

    fun getDecoding(oldItem: SettingsItem): Single<SettingsItem>

    fun getRegulation(oldItem: SettingsItem): Single<SettingsItem>

    fun getLanguageSettings(oldItem: SettingsItem): Single<SettingsItem>

    fun getInfoAboutApp(oldItem: SettingsItem): Single<SettingsItem>

    fun getPrivacyPolicy(oldItem: SettingsItem): Single<SettingsItem>

    fun getSettings(): Observable<List<SettingsItem>>
}
