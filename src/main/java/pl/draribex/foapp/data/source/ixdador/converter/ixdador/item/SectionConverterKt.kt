/*
 * Extension functions map the pojo enums for section layout, section content type and item type
 * onto domain enums. The layout and content type whens have no else branch, so Kotlin requires
 * them to cover every constant, and a new pojo constant breaks compilation until it is mapped. The
 * item type when ends in else, so any constant it does not list becomes NOT_KNOWN without warning.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionLayoutPojo
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section

/**
 * Several pojo layouts share one domain layout, so this mapping cannot be reversed.
 */
fun SectionLayoutPojo.toType(): Section.LayoutType = when (this) {
    SectionLayoutPojo.BANNER_LIST,
    SectionLayoutPojo.BANNER -> Section.LayoutType.BANNER
    // Both the plural and the singular spelling map to TWO_LINES.
    SectionLayoutPojo.TWO_LINES,
    SectionLayoutPojo.TWO_LINE -> Section.LayoutType.TWO_LINES
    SectionLayoutPojo.ONE_LINE_PROMOTIONAL -> Section.LayoutType.ONE_LINE_PROMOTIONAL
    SectionLayoutPojo.ONE_LINE -> Section.LayoutType.ONE_LINE
    SectionLayoutPojo.LOGO -> Section.LayoutType.LOGO
    SectionLayoutPojo.LIVE -> Section.LayoutType.LIVE
    SectionLayoutPojo.COLLECTION -> Section.LayoutType.COLLECTION
    SectionLayoutPojo.BILLBOARD -> Section.LayoutType.BILLBOARD
    SectionLayoutPojo.EPG_FILTER -> Section.LayoutType.EPG_FILTER
    SectionLayoutPojo.EPG_SIMPLE -> Section.LayoutType.EPG_SIMPLE
    SectionLayoutPojo.EPG_FULL -> Section.LayoutType.EPG_FULL
    // CUSTOM has no layout of its own and is shown as ONE_LINE.
    SectionLayoutPojo.CUSTOM -> Section.LayoutType.ONE_LINE
    // Both become NOT_KNOWN, while the content type mapping below keeps NOT_DEFINED and NOT_KNOWN
    // apart.
    SectionLayoutPojo.NOT_KNOWN,
    SectionLayoutPojo.NOT_DEFINED -> Section.LayoutType.NOT_KNOWN
    SectionLayoutPojo.LEADERBOARD -> Section.LayoutType.LEADERBOARD
    SectionLayoutPojo.HERO -> Section.LayoutType.HERO
    SectionLayoutPojo.SCHEDULE -> Section.LayoutType.SCHEDULE
}

fun SectionContentTypePojo.toType(): Section.ContentType = when (this) {
    SectionContentTypePojo.NOT_DEFINED -> Section.ContentType.NOT_DEFINED
    SectionContentTypePojo.NOT_KNOWN -> Section.ContentType.NOT_KNOWN
    SectionContentTypePojo.ALGORITHMIC -> Section.ContentType.ALGORITHMIC
    SectionContentTypePojo.STATIC -> Section.ContentType.STATIC
    // The pojo spelling FAVOURITE maps to the domain spelling FAVORITE, so matching these
    // constants by name would fail here.
    SectionContentTypePojo.SUBSCRIBER_FAVOURITE -> Section.ContentType.SUBSCRIBER_FAVORITE
    SectionContentTypePojo.SUBSCRIBER_WATCHED -> Section.ContentType.SUBSCRIBER_WATCHED
    SectionContentTypePojo.RECOMMENDATION -> Section.ContentType.RECOMMENDATION
    SectionContentTypePojo.RELATED_CLIPS -> Section.ContentType.RELATED_CLIPS
    // CUSTOM content maps to ADVERTISEMENT because the domain enum has no CUSTOM constant.
    SectionContentTypePojo.CUSTOM -> Section.ContentType.ADVERTISEMENT
}

/**
 * On the domain side PROGRAMME and LIVE take an OTT_ prefix, becoming OTT_PROGRAMME and OTT_LIVE.
 * Every other listed constant keeps its name.
 */
fun IxdaDorItemTypePojo.toType(): IxdaDorItem.Type = when (this) {
    IxdaDorItemTypePojo.BANNER -> IxdaDorItem.Type.BANNER
    IxdaDorItemTypePojo.VOD -> IxdaDorItem.Type.VOD
    IxdaDorItemTypePojo.SEASON -> IxdaDorItem.Type.SEASON
    IxdaDorItemTypePojo.SERIAL -> IxdaDorItem.Type.SERIAL
    IxdaDorItemTypePojo.PROGRAMME -> IxdaDorItem.Type.OTT_PROGRAMME
    IxdaDorItemTypePojo.EPISODE -> IxdaDorItem.Type.EPISODE
    IxdaDorItemTypePojo.LIVE -> IxdaDorItem.Type.OTT_LIVE
    IxdaDorItemTypePojo.CLIP -> IxdaDorItem.Type.CLIP
    else -> IxdaDorItem.Type.NOT_KNOWN
}
