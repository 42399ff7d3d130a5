/*
 * Describes one container of IxdaDorItem entries together with its validity window, layout choice,
 * content origin and app deeplink. It fulfils ContainerItem by exposing the shared id, title,
 * since, till and category fields. Its item type is fixed to SECTION.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.container

import org.threeten.bp.ZonedDateTime

import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

/**
 * A container of IxdaDorItem entries. autoplay, hasMoreItems and hasSortChanged default to
 * false, but viewAllLabel has no default and must always be passed.
 */
class Section(
    override val id: Int,
    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,
    override val categoryType: String,
    override val categoryTypeDestination: String,
    val label: String,
    val items: List<IxdaDorItem>,
    val layoutType: LayoutType,
    val urlApp: Deeplink,
    val contentType: ContentType,
    val autoplay: Boolean = false,
    val hasMoreItems: Boolean = false,
    val hasSortChanged: Boolean = false,
    val viewAllLabel: String
) : ContainerItem<IxdaDorItem> {

    /**
     * Starts as SECTION for every instance; being a var, it can still be reassigned after
     * construction.
     */
    override var type = IxdaDorItem.Type.SECTION

    enum class LayoutType {
        BANNER, ONE_LINE, ONE_LINE_PROMOTIONAL, TWO_LINES, LIVE, HERO, LOGO, COLLECTION, BILLBOARD, EPG_FILTER, EPG_SIMPLE, EPG_FULL,
        LEADERBOARD, SCHEDULE, COLUMNS, ALPHABET_INDEXED, NOT_KNOWN
    }

    /**
     * NOT_DEFINED and NOT_KNOWN are separate values, so code switching on this must handle both.
     */
    enum class ContentType {
        STATIC, ALGORITHMIC, SUBSCRIBER_FAVORITE, SUBSCRIBER_WATCHED, RECOMMENDATION, RELATED_CLIPS, ADVERTISEMENT, APP_INTERNAL,
        NOT_DEFINED, NOT_KNOWN
    }
}
