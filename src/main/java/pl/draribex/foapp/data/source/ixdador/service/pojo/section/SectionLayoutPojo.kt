package pl.draribex.foapp.data.source.ixdador.service.pojo.section

/**
 * Lists the nineteen layout names a section can take, from banners and line lists to EPG, schedule
 * and custom layouts.
 */
enum class SectionLayoutPojo {
    BANNER,
    BANNER_LIST,
    ONE_LINE,
    ONE_LINE_PROMOTIONAL,
    TWO_LINES,
    TWO_LINE,
    LIVE,
    HERO,
    LOGO,
    COLLECTION,
    BILLBOARD,
    EPG_FILTER,
    EPG_SIMPLE,
    EPG_FULL,
    LEADERBOARD,
    SCHEDULE,
    CUSTOM,
    NOT_DEFINED,
    NOT_KNOWN
}
