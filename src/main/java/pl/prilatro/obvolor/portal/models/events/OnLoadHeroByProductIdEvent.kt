/*
 * Event payload pairing a numeric product id with a section reference string.
 */
package pl.prilatro.obvolor.portal.models.events

data class OnLoadHeroByProductIdEvent (val productId: Int, val sectionReference: String)
