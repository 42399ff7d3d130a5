/*
 * Pairs an id, which is -1 when not given, with a nullable threetenbp Instant.
 */
package pl.prilatro.obvolor.portal.models.payment

import org.threeten.bp.Instant

data class AvailableItem (
    val id: Int = -1,
    val till: Instant?
)
