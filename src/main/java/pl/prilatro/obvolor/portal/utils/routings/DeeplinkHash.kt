/*
 * Carries a parsed deep link's target: item id, type, routing type, optional catch-up recording id
 * and EPG program.
 */
package pl.prilatro.obvolor.portal.utils.routings

import pl.prilatro.obvolor.portal.models.EpgProgram

data class DeeplinkHash(
        val itemId: Int,
        val catchupRecordingId : Int? = null,
        val type: String,
        val routingType: Routing.RoutingType,
        val epg : EpgProgram? = null
)
