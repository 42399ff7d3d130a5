/*
 * Maps product type strings from responses onto IxdaDorItem.Type values for building items.
 */
package pl.prilatro.obvolor.portal.converter

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem.Type.*
import timber.log.Timber

object ProductMapper {

    @JvmStatic
    fun convertProductTypeToIxdaDorItemType(type: String): IxdaDorItem.Type {
        // Matching is exact and case-sensitive; both "EPISODE" and "VOD_EPISODE" give EPISODE.
        return when (type) {
            "SERIAL" -> SERIAL
            "EPISODE" -> EPISODE
            "VOD" -> VOD
            "LIVE" -> OTT_LIVE
            "VOD_EPISODE" -> EPISODE
            "CATCH_UP" -> CATCH_UP
            "PROGRAMME" -> OTT_PROGRAMME
            "BANNER" -> BANNER
            else -> {
                // An unknown string is logged but not thrown, so the caller receives NOT_KNOWN.
                Timber.e(IllegalStateException("Unknown type: $type"))
                NOT_KNOWN
            }
        }
    }

}
