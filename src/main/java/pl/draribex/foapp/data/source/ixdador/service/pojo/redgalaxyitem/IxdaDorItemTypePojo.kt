/*
 * Enumerates the item kinds, from VOD through CATEGORY, plus the NOT_DEFINED and NOT_KNOWN
 * constants.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

enum class IxdaDorItemTypePojo {
    VOD,
    BANNER,
    EPISODE,
    LIVE,
    SERIAL,
    SEASON,
    PROGRAMME,
    SECTION,
    CATCH_UP,
    BUNDLE,
    CLIP,
    CATEGORY,
    DETAIL,
    NOT_DEFINED,
    NOT_KNOWN
}
