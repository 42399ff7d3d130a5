/*
 * Declares how a release time, the current time and a locale become a short display label.
 */
package pl.draribex.foapp.view.mobile.gui.util.soonMetadata

import java.util.Locale

import org.threeten.bp.ZonedDateTime

interface SoonInfoMetadata {
    fun getSoonInfoOrEmpty(zonedSinceTime: ZonedDateTime, zonedNow: ZonedDateTime, locale: Locale): String
}
