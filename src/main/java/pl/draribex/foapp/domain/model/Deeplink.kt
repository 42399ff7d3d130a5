/*
 * Models navigation targets as a serializable sealed hierarchy: objects for fixed screens and data
 * classes carrying ids, labels or tokens. Equality is customised so a Section labelled
 * HOME_SECTION or HOME_KID_SECTION equals Home or HomeKid, with matching hash codes. toUriString
 * builds a localhost deeplink URI by testing equality first and type second, and toString gives a
 * readable key from the class name and fields.
 */
package pl.draribex.foapp.domain.model

import java.io.Serializable
import kotlin.NoWhenBranchMatchedException
import kotlin.ReplaceWith
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

/**
 * True only when the whole text matches the pattern, not when it merely contains a match; e.g.
 * Regex("a") contains "ab" is false.
 */
infix fun Regex.contains(text: CharSequence) = matches(text)

sealed class Deeplink : Serializable {
    object Home : Deeplink()
    @Deprecated("mobile Apps can not decide by deeplink which profile should be opened", ReplaceWith("Home"))
    object HomeKid : Deeplink()
    object Bookmark : Deeplink()
    object EpgChannelList : Deeplink()
    object Epg : Deeplink()
    // The nested objects extend Deeplink directly, not Settings, so they are separate targets and
    // never equal Settings.
    object Settings : Deeplink() {
        object SelectLanguage : Deeplink()
        object About : Deeplink()
    }

    object Search : Deeplink()
    object RecentlyAdded : Deeplink()
    object Notification : Deeplink()
    object Apps : Deeplink()
    object ForcedKidMode : Deeplink()
    object MyList : Deeplink()
    object UserAccount : Deeplink()
    object Login : Deeplink()
    object Logout : Deeplink()
    object Unknown : Deeplink()

    /**
     * Objects compare by class; the data classes compare by their fields.
     */
    data class PasswordReset(val token: String) : Deeplink()
    data class Section(val label: String, val showAlphabetSection: Boolean) : Deeplink() {
        /**
         * Equality checks both fields but the hash uses only the label, which stays consistent and
         * matches Home or HomeKid for the two home labels; a non-Section argument falls through to
         * the base rules.
         */
        override fun equals(other: Any?): Boolean =
            if (other is Section) label == other.label && showAlphabetSection == other.showAlphabetSection
            else super.equals(other)

        override fun hashCode(): Int = label.hashCode()
    }
    data class Catalog(val label: String, val categoryId: String) : Deeplink()
    data class Watch(val type: IxdaDorItem.Type, val itemId: String) : Deeplink()
    data class Detail(
        val type: IxdaDorItem.Type,
        val itemId: String,
        val articleId: String,
        val addToFavourites: Boolean = false
    ) : Deeplink()

    data class WebUrl(val uri: String) : Deeplink()


    // The class-based fallback keeps objects equal to copies made by deserialization; data classes
    // generate their own equals, so this body runs only for the objects and for Section compared
    // with a non-Section.
    override fun equals(other: Any?): Boolean {
        if (other !is Deeplink) return false
        /**
         * Both directions are checked so that Section("main", …) == Home and Home ==
         * Section("main", …) agree.
         */
        if (this is Section && label == HOME_KID_SECTION && other is Deeplink.HomeKid) return true
        if (this is Section && label == HOME_SECTION && other is Deeplink.Home) return true
        if (other is Section && other.label == HOME_KID_SECTION && this is Deeplink.HomeKid) return true
        if (other is Section && other.label == HOME_SECTION && this is Deeplink.Home) return true
        return javaClass == other.javaClass
    }

    // Home and HomeKid hash like their section labels, so they share a hash code with the Section
    // values they equal.
    override fun hashCode(): Int = when (this) {
        is Home -> HOME_SECTION.hashCode()
        is HomeKid -> HOME_KID_SECTION.hashCode()
        else -> javaClass.hashCode()
    }

    // e.g. Catalog("Movies", "12") gives "Catalog_12_Movies_Deeplink"; objects give only their
    // class name plus the suffix.
    override fun toString(): String {
        return when (this) {
            is Watch -> "${javaClass.simpleName}_${itemId}_${type}_Deeplink"
            is Catalog -> "${javaClass.simpleName}_${categoryId}_${label}_Deeplink"
            is Detail -> "${javaClass.simpleName}_${itemId}_${type}__${articleId}_addToFavs=${addToFavourites}_Deeplink"
            is WebUrl -> "${javaClass.simpleName}_${uri}_Deeplink"
            is PasswordReset -> "${javaClass.simpleName}_${token}_Deeplink"
            else -> "${javaClass.simpleName}_Deeplink"
        }
    }

    fun toUriString(): String {
        val hostAndPort = "localhost"
        // These branches use ==, so the custom equals applies and they run before the type checks:
        // Section("main", true) hits the Home branch and yields .../deeplink/home, not
        // .../section/main.
        return when {
            this == Home -> "http://${hostAndPort}/deeplink/home"
            this == HomeKid -> "http://${hostAndPort}/deeplink/kids_home"
            this == Bookmark -> "http://${hostAndPort}/deeplink/bookmarks"
            this == EpgChannelList -> "http://${hostAndPort}/deeplink/epg_channel_list"
            this == Epg -> "http://${hostAndPort}/deeplink/tv"
            this == Settings -> "http://${hostAndPort}/deeplink/settings"
            this == Settings.SelectLanguage -> "http://${hostAndPort}/deeplink/settings/selectLanguage"
            this == Settings.About -> "http://${hostAndPort}/deeplink/settings/about"
            this == Search -> "http://${hostAndPort}/deeplink/search"
            this == RecentlyAdded -> "http://${hostAndPort}/deeplink/recently_added"
            this == Notification -> "http://${hostAndPort}/deeplink/notification"
            this == Apps -> "http://${hostAndPort}/deeplink/apps"
            this == ForcedKidMode -> "http://${hostAndPort}/deeplink/forced_kid_mode"
            this == MyList -> "http://${hostAndPort}/deeplink/subscriber/my-list"
            this == UserAccount -> "http://${hostAndPort}/deeplink/subscriber/my-account"
            this == Login -> "http://${hostAndPort}/deeplink/subscriber/login"
            this == Logout -> "http://${hostAndPort}/deeplink/subscriber/logout"
            this == Unknown -> "http://${hostAndPort}/deeplink/subscriber/empty"

            this is PasswordReset -> "http://${hostAndPort}/deeplink/subscriber/password/reset?token=$token"
            // Returned unchanged, with no localhost prefix.
            this is WebUrl -> "${uri}"
            this is Section -> "http://${hostAndPort}/deeplink/section/$label"
            this is Catalog -> "http://${hostAndPort}/deeplink/catalog/$label/anySlug,$categoryId"

            // Types without a segment here, such as SERIAL, throw IllegalArgumentException; Detail
            // accepts a different set.
            this is Watch -> "http://${hostAndPort}/deeplink/watch/${
                when (type) {
                    IxdaDorItem.Type.VOD -> "vod"
                    IxdaDorItem.Type.OTT_LIVE -> "live"
                    IxdaDorItem.Type.EPISODE -> "episode"
                    IxdaDorItem.Type.OTT_PROGRAMME -> "program"
                    IxdaDorItem.Type.CATCH_UP -> "catch_up"
                    else -> throw IllegalArgumentException("not supported $type")
                }
            }/anySlug,${itemId}"
            this is Detail -> "http://${hostAndPort}/deeplink/detail/${
                when (type) {
                    IxdaDorItem.Type.VOD -> "vod"
                    IxdaDorItem.Type.OTT_LIVE -> "live"
                    IxdaDorItem.Type.OTT_PROGRAMME -> "live"
                    IxdaDorItem.Type.EPISODE -> "serial"
                    IxdaDorItem.Type.SERIAL -> "serial"
                    else -> throw IllegalArgumentException("not supported $type")
                }
            }" + "/anyItemSlug,${itemId}" +
                    (if (this.articleId.isBlank()) "" else "/anyArticleSlug,${articleId}") +
                    (if (addToFavourites) "?favourite=true" else "")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Labels that make a Section equal Home or HomeKid and send it to their URIs.
    companion object {
        const val HOME_KID_SECTION = "kids_main"
        const val HOME_SECTION = "main"
    }
}
