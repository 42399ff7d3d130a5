/*
 * Loads the detail view for a single settings entry, picking a source by the entry's type. Some
 * types come straight from SettingsRepo. Others pair a SettingsRepo result with a document from
 * DocumentRepo through one shared zip helper. The remaining types are passed back unchanged. Every
 * branch returns a Single, so callers handle all types the same way.
 */
package pl.draribex.foapp.domain.interactor.ixdador.settings

import io.reactivex.Single
import pl.draribex.foapp.domain.model.Document
import pl.draribex.foapp.domain.model.SettingsItem
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.ABOUT_APP
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.DECODING
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.HELP_AND_CONTACT
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.LANGUAGE
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.LOGOUT
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.PRIVACY_POLICY
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.REGULATION
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.SYSTEM_SETTINGS
import pl.draribex.foapp.domain.model.SettingsItem.SettingsType.TV_SCAN
import pl.draribex.foapp.domain.repo.DocumentRepo
import pl.draribex.foapp.domain.repo.SettingsRepo

class GetSettingsDetailsUseCase(private val settingsRepo: SettingsRepo,
                                private val documentRepo: DocumentRepo) {

    /**
     * Matches on type in order. SYSTEM_SETTINGS, TV_SCAN and LOGOUT need no loading, so the given
     * item is wrapped as it is.
     */
    operator fun invoke(settingsItem: SettingsItem): Single<SettingsItem> {
        return if (settingsItem.type == ABOUT_APP) {
            settingsRepo.getInfoAboutApp(settingsItem)
        } else if (settingsItem.type == REGULATION) {
            getRegulationSetting(settingsItem)
        } else if (settingsItem.type == PRIVACY_POLICY) {
            getPrivacyPolicySetting(settingsItem)
        } else if (settingsItem.type == DECODING) {
            settingsRepo.getDecoding(settingsItem)
        } else if (settingsItem.type == HELP_AND_CONTACT) {
            getHelpAndContactSetting(settingsItem)
        } else if (settingsItem.type == LANGUAGE) {
            settingsRepo.getLanguageSettings(settingsItem)
        } else if (settingsItem.type == SYSTEM_SETTINGS || settingsItem.type == TV_SCAN || settingsItem.type == LOGOUT) {
            Single.just(settingsItem)
        } else {
            // Any other type gets a Single whose emitter is never called. Subscribers then receive
            // neither a value nor an error.
            Single.create { }
        }
    }

    /**
     * Builds a new item that keeps type, title and icon. It passes an empty string as the fourth
     * argument and puts the document's content in the last one.
     */
    private fun withTitleAndContent(item: SettingsItem, document: Document) =
            SettingsItem(item.type, item.title, item.icon, "", document.content)

    /**
     * zip emits only after both sources succeed, and it fails if either one fails. The lambda's
     * item shadows the parameter, so the merged item is the one the settings repo emitted.
     */
    private fun combineItemAndDocument(item: Single<SettingsItem>, document: Single<Document>) =
            Single.zip(item, document, {
                item, doc -> withTitleAndContent(item, doc)
            })


    private fun getHelpAndContactSetting(item: SettingsItem) =
            combineItemAndDocument(
                    settingsRepo.getHelpAndContact(item),
                    documentRepo.getHelpAndContact()
            )

    private fun getPrivacyPolicySetting(item: SettingsItem) =
            combineItemAndDocument(
                    settingsRepo.getPrivacyPolicy(item),
                    documentRepo.getPrivacyPolicy()
            )

    /**
     * The regulation entry is paired with the terms-and-conditions document.
     */
    private fun getRegulationSetting(item: SettingsItem) =
            combineItemAndDocument(
                    settingsRepo.getRegulation(item),
                    documentRepo.getTermsAndConditions()
            )
}
