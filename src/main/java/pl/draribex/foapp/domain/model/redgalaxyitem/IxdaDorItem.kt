/*
 * Common contract for catalogue items: id, title, a mutable type, a since/till time window and
 * category fields. Key pairs id with type, so its data-class equality treats equal ids of
 * different types as distinct keys.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem

import org.threeten.bp.ZonedDateTime

interface IxdaDorItem {
    val id: Int
    val title: String
    var type: Type
    val since: ZonedDateTime
    val till: ZonedDateTime

    val categoryType: String
    val categoryTypeDestination: String

    enum class Type {
        VOD, DVB_LIVE, OTT_LIVE, EPISODE, SERIAL, BANNER, DVB_PROGRAMME, OTT_PROGRAMME, SEASON, SECTION, CLIP, DETAIL, BUNDLE, CATCH_UP,
        NOT_KNOWN
    }

    companion object {
        const val NO_ORDER_NUMBER = 0
        const val NO_ID = -123
    }

    data class Key(val id: Int, val type: Type)
}
