/*
 * Pairs a settings entry's title, icon resource and optional link or content with a sealed type,
 * so a when over SettingsType can be exhaustive without an else branch.
 */
package pl.draribex.foapp.domain.model

data class SettingsItem(val type: SettingsType, val title: String, val icon: Int,val link:String ="",val content:String ="") {

    /**
     * Each subtype is a singleton object, so items can be matched by identity or with is.
     */
    sealed class SettingsType{
        object REGULATION : SettingsType()
        object PRIVACY_POLICY : SettingsType()
        object DECODING : SettingsType()
        object HELP_AND_CONTACT : SettingsType()
        object TV_SCAN : SettingsType()
        object SYSTEM_SETTINGS : SettingsType()
        object LOGOUT : SettingsType()
        object LOGIN : SettingsType()
        object PROFILES : SettingsType()
        object ACCOUNT_DETAILS : SettingsType()
        object ORDERS : SettingsType()
        object LANGUAGE : SettingsType()
        object CONSENTS : SettingsType()
        object ABOUT_APP: SettingsType()
    }
}
