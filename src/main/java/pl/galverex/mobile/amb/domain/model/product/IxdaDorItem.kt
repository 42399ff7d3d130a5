/*
 * Defines the shared shape of items: an id, a type, a title and a since–till time span, plus a
 * composite key.
 */
package pl.galverex.mobile.amb.domain.model.product

import org.threeten.bp.ZonedDateTime

interface IxdaDorItem {

    companion object {
        /**
         * Fixed sentinel id that any implementation can use.
         */
        const val NO_ID = -123
    }

    enum class Type {
        VOD, SERIAL, SEASON, EPISODE, DVB_LIVE, OTT_LIVE, DVB_PROGRAMME, OTT_PROGRAMME, BANNER, CLIP,
        SECTION, CATEGORY, BUNDLE, MORE, NOT_KNOWN
    }

    val id: Int
    val type: Type
    val title: String
    val till: ZonedDateTime
    val since: ZonedDateTime

    /**
     * Pairs id with type, so equal ids of different types stay distinct as data-class keys.
     */
    data class Key(val id: Int, val type: Type)
}
