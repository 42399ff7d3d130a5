/*
 * Converts link strings to Deeplink values and back. parseUri first replaces a leading placeholder
 * and parses the link with android.net.Uri. When the first path segment is "deeplink", it picks a
 * target from the second segment and hands off to the parse*Uri helpers, which read later segments
 * by fixed position and pull numeric ids out of "slug,id" segments through parseId. Other links
 * become WebUrl if they look like a web URL; otherwise parsing throws. domainToEntity builds the
 * reverse URLs under FO_DEEPLINK_URL, using placeholder slugs that parseId can read back.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import android.net.Uri
import android.util.Patterns
import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.NotDeepLinkUriException
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import timber.log.Timber

/**
 * Both String-to-domain directions share parseUri, so a NotDeepLinkUriException from it reaches
 * callers of either one.
 */
object DeeplinkConverter : Converter<Deeplink, String, String> {
    /**
     * Segment 3 follows "deeplink/subscriber/password". A reset link with no token query parameter
     * still yields PasswordReset with an empty token.
     */
    fun parseSubscriberPasswordUri(uri: Uri): Deeplink {
        return when (uri.pathSegments.getOrNull(3)) {
            "reset" -> Deeplink.PasswordReset(uri.getQueryParameter("token") ?: "")
            else -> Deeplink.Unknown
        }
    }

    /**
     * Segment 2 follows "deeplink/subscriber". Unlisted or missing segments map to Unknown,
     * including the "empty" segment that domainToEntity writes for Unknown.
     */
    fun parseSubscriberUri(uri: Uri): Deeplink =
        when (uri.pathSegments.getOrNull(2)) {
            "my-list" -> Deeplink.MyList
            "my-account", "account" -> Deeplink.UserAccount
            "login" -> Deeplink.Login
            "logout" -> Deeplink.Logout
            "password" -> parseSubscriberPasswordUri(uri)
            else -> Deeplink.Unknown
        }

    /**
     * Returns "" when the path has fewer than three segments. parseDetailUri relies on that empty
     * value to return Unknown.
     */
    fun parseType(uri: Uri) =
        if (2 <= uri.pathSegments.lastIndex) uri.pathSegments[2] else ""

    fun parseCatalogLabel(uri: Uri) = uri.pathSegments.getOrNull(2) ?: ""

    /**
     * For "deeplink/catalog/movies/drama,12" the label is "movies" and the category id is "12". A
     * missing or non-matching segment gives "".
     */
    fun parseCatalogCategoryId(uri: Uri) = parseId(uri.pathSegments.getOrNull(3))

    fun parseCatalogUri(uri: Uri): Deeplink {
        val label = parseCatalogLabel(uri)
        val categoryId = parseCatalogCategoryId(uri)
        return if ("recently_added" == label) {
            Deeplink.RecentlyAdded
        } else {
            Deeplink.Catalog(label, categoryId)
        }
    }

    fun parseSectionUri(uri: Uri): Deeplink.Section =
        Deeplink.Section(
            label = uri.pathSegments.getOrNull(2).orEmpty(),
            showAlphabetSection = uri.getQueryParameter("addAlphabetSection")?.toBoolean() ?: false
        )

    fun parseDetailUri(uri: Uri): Deeplink {
        val type = parseType(uri)
        val itemId = parseId(uri.pathSegments.getOrNull(3))
        val articleId = parseId(uri.pathSegments.getOrNull(4))
        // Both spellings are accepted; "favourite" wins when both are present. Only the exact
        // lowercase "true" sets the flag further down.
        val addToFavourites =
            uri.getQueryParameter("favourite") ?: uri.getQueryParameter("favorite")
        return when {
            type.isEmpty() -> Deeplink.Unknown
            // With no ids, the link is handled as a catalog. "deeplink/detail/vod" becomes
            // Catalog("vod", ""), because parseCatalogUri reads the same segment 2 as the label.
            itemId.isEmpty() && articleId.isEmpty() -> parseCatalogUri(uri)
            else -> {
                // Needs both ids. With only an article id, the live and serial types fall to their
                // non-article forms and itemId stays "".
                val hasArticle = itemId.isNotEmpty() && articleId.isNotEmpty()
                val deeplinkType = when (type) {
                    "live" -> {
                        // "detail/serial/show,5/ep,9" gives Detail(EPISODE, "5", "9"), while
                        // "detail/serial/show,5" gives SERIAL.
                        if (hasArticle) IxdaDorItem.Type.OTT_PROGRAMME else IxdaDorItem.Type.OTT_LIVE
                    }
                    "serial" -> {
                        if (hasArticle) IxdaDorItem.Type.EPISODE else IxdaDorItem.Type.SERIAL
                    }
                    "vod" -> IxdaDorItem.Type.VOD
                    else -> IxdaDorItem.Type.NOT_KNOWN
                }
                Deeplink.Detail(deeplinkType, itemId, articleId, addToFavourites == "true")
            }
        }
    }

    /**
     * Null, or a segment that isn't "slug , digits" (with optional spaces and an optional
     * word-character-plus-hyphen before the digits), gives "". "anySlug,123" gives "123", and
     * "anySlug,12a" gives "".
     */
    fun parseId(slug: String?): String {
        if (slug == null) {
            return ""
        }
        val matchEntire = slugRegex.matchEntire(slug)
        // matchEntire on this regex always reports every group, with unmatched optional groups as
        // empty strings. The size check therefore only fails if the pattern changes.
        return if (matchEntire != null && matchEntire.groupValues.size == SLUG_REGEX_GROUP_COUNT) {
            matchEntire.groupValues[SLUG_REGEX_GROUP_WITH_ID_POSITION]
        } else {
            ""
        }
    }

    /**
     * Segment 2 is the type and segment 3 the "slug,id". "deeplink/watch/vod/anySlug,42" gives
     * Watch(VOD, "42").
     */
    fun parseWatchUri(uri: Uri): Deeplink {
        val type = parseType(uri)
        val itemId = parseId(uri.pathSegments.getOrNull(3))
        val deeplinkType = when (type) {
            "live" -> IxdaDorItem.Type.OTT_LIVE
            "program" -> IxdaDorItem.Type.OTT_PROGRAMME
            "episode" -> IxdaDorItem.Type.EPISODE
            "vod" -> IxdaDorItem.Type.VOD
            "catch_up" -> IxdaDorItem.Type.CATCH_UP
            else -> IxdaDorItem.Type.NOT_KNOWN
        }
        return Deeplink.Watch(deeplinkType, itemId)
    }

    /**
     * Group 1 is the slug, group 2 an optional prefix and group 3 the id digits. With the whole
     * match this makes four group values, and the id sits at index 3.
     */
    val slugRegex = Regex("([\\w-]+)\\s*,(\\w-)?\\s*(\\d+)\\s*")

    const val SLUG_REGEX_GROUP_COUNT = 4
    const val SLUG_REGEX_GROUP_WITH_ID_POSITION = SLUG_REGEX_GROUP_COUNT - 1

    const val FO_URL = "http://localhost"
    /**
     * The escaped dollar sign makes this the literal text "${FO_URL}", so links can carry a
     * placeholder that parseUri swaps for the real base.
     */
    const val FO_URL_PATTERN = "\${FO_URL}"
    const val FO_DEEPLINK_URL = "http://localhost/deeplink"
    const val FO_DEEPLINK_URL_PATTERN = "\${FO_DEEPLINK_URL}"

    fun parseUri(link: String): Deeplink {
        if (link.isEmpty()) {
            return Deeplink.Unknown
        }
        Timber.d("parse deeplink $link")
        val linkParsedUri = when {
            // replace swaps every occurrence, not just the prefix. The two placeholders differ
            // after "${FO_", so neither branch shadows the other.
            link.startsWith(FO_URL_PATTERN) -> link.replace(FO_URL_PATTERN, FO_URL)
            link.startsWith(FO_DEEPLINK_URL_PATTERN) -> link.replace(FO_DEEPLINK_URL_PATTERN, FO_DEEPLINK_URL)
            else -> link
        }
        val uri = Uri.parse(linkParsedUri)
        // Only the path is checked, not the host, so any host whose path starts with "deeplink" is
        // dispatched here.
        return if (uri.pathSegments.getOrNull(0) == "deeplink") {
            val method = uri.pathSegments.getOrNull(1)?.trim()
            when (method) {
                "watch" -> parseWatchUri(uri)
                "section" -> parseSectionUri(uri)
                "catalog" -> parseCatalogUri(uri)
                "recently_added" -> Deeplink.RecentlyAdded
                "bookmarks", "favorites", "favourites" -> Deeplink.Bookmark
                "subscriber" -> parseSubscriberUri(uri)
                "detail" -> parseDetailUri(uri)
                "home" -> Deeplink.Home
                "kids_home" -> Deeplink.HomeKid
                "epg" -> Deeplink.Epg
                "tv" -> Deeplink.Epg
                "forced_kid_mode" -> Deeplink.ForcedKidMode
                "epg_channel_list" -> Deeplink.EpgChannelList
                "search" -> Deeplink.Search
                "notification" -> Deeplink.Notification
                "settings" -> Deeplink.Settings
                "apps" -> Deeplink.Apps
                else -> Deeplink.Unknown
            }
        } else if (Patterns.WEB_URL.matcher(link).matches()) {
            // The original link string is matched and stored, not the placeholder-substituted one.
            Deeplink.WebUrl(link)
        } else {
            // Non-empty links that are neither deeplinks nor web URLs throw instead of returning
            // Unknown.
            throw NotDeepLinkUriException(link)
        }
    }

    override fun entityToDomain(entityModel: String): Deeplink = parseUri(entityModel)

    override fun pojoToDomain(pojoModel: String): Deeplink = parseUri(pojoModel)

    override fun domainToEntity(model: Deeplink): String =
        when (model) {
            Deeplink.Home -> "$FO_DEEPLINK_URL/home"
            Deeplink.HomeKid -> "$FO_DEEPLINK_URL/kids_home"
            Deeplink.Bookmark -> "$FO_DEEPLINK_URL/bookmarks"
            Deeplink.EpgChannelList -> "$FO_DEEPLINK_URL/epg_channel_list"
            Deeplink.Epg -> "$FO_DEEPLINK_URL/tv"
            Deeplink.Settings -> "$FO_DEEPLINK_URL/settings"
            // Parsing this back yields plain Settings, because parseUri reads only the second path
            // segment for "settings".
            Deeplink.Settings.SelectLanguage -> "$FO_DEEPLINK_URL/settings/selectLanguage"
            Deeplink.Settings.About -> "$FO_DEEPLINK_URL/settings/about"
            Deeplink.Search -> "$FO_DEEPLINK_URL/search"
            Deeplink.RecentlyAdded -> "$FO_DEEPLINK_URL/recently_added"
            Deeplink.Notification -> "$FO_DEEPLINK_URL/notification"
            Deeplink.Apps -> "$FO_DEEPLINK_URL/apps"
            Deeplink.ForcedKidMode -> "$FO_DEEPLINK_URL/forced_kid_mode"
            Deeplink.MyList -> "$FO_DEEPLINK_URL/subscriber/my-list"
            Deeplink.UserAccount -> "$FO_DEEPLINK_URL/subscriber/my-account"
            is Deeplink.PasswordReset -> "$FO_DEEPLINK_URL/subscriber/password/reset?token=${model.token}"
            Deeplink.Login -> "$FO_DEEPLINK_URL/subscriber/login"
            Deeplink.Logout -> "$FO_DEEPLINK_URL/subscriber/logout"
            // The "empty" subscriber segment makes this string parse back to Unknown.
            Deeplink.Unknown -> "$FO_DEEPLINK_URL/subscriber/empty"
            is Deeplink.WebUrl -> model.uri
            is Deeplink.Watch -> {
                "${FO_DEEPLINK_URL}/watch/${when (model.type) {
                    IxdaDorItem.Type.VOD -> "vod"
                    IxdaDorItem.Type.OTT_LIVE -> "live"
                    IxdaDorItem.Type.OTT_PROGRAMME -> "program"
                    IxdaDorItem.Type.CATCH_UP-> "catch_up"
                    IxdaDorItem.Type.EPISODE -> "episode"
                    else -> "not_supported_${model.type.name}"
                }}/anySlug,${model.itemId}"
            }
            is Deeplink.Detail -> {
                val typeSlug = when (model.type) {
                    IxdaDorItem.Type.VOD -> "vod"
                    // This mapping loses detail. OTT_PROGRAMME without an article id parses back
                    // as OTT_LIVE, and EPISODE without one parses back as SERIAL.
                    IxdaDorItem.Type.OTT_LIVE, IxdaDorItem.Type.OTT_PROGRAMME -> "live"
                    IxdaDorItem.Type.SERIAL, IxdaDorItem.Type.EPISODE -> "serial"
                    else -> "not_supported_${model.type.name}"
                }

                val query = if (model.addToFavourites) "?favourite=true" else ""
                // A blank article id drops the third id segment, so a round trip returns "" as the
                // article id.
                if (model.articleId.isBlank()) {
                    "$FO_DEEPLINK_URL/detail/$typeSlug/anyItemSlug,${model.itemId}$query"
                } else {
                    "$FO_DEEPLINK_URL/detail/$typeSlug/anyItemSlug,${model.itemId}/anyArticleSlug,${model.articleId}$query"
                }
            }
            is Deeplink.Catalog -> "$FO_DEEPLINK_URL/catalog/${model.label}/anySlug,${model.categoryId}"
            is Deeplink.Section -> "$FO_DEEPLINK_URL/section/${model.label}${if (model.showAlphabetSection) "?addAlphabetSection=true" else ""}"
        }
}
