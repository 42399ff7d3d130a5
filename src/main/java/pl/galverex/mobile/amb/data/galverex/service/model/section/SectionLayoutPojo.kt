/*
 * Values for a section's layout; both TWO_LINES and TWO_LINE are separate constants, alongside
 * CUSTOM, NOT_DEFINED and NOT_KNOWN.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.section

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
