/*
 * Picks the title that analytics reports for a playable item, preferring a non-blank original
 * title over the plain title.
 */
package pl.draribex.foapp.domain.utils.analytics

import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem

/**
 * Items that are not a MediaDescriptionItem, or whose originalTitle is null or blank, yield title.
 */
fun PlaybackableItem.getAnalyticsTitle(): String =
    (this as? MediaDescriptionItem)?.originalTitle.takeUnless { it.isNullOrBlank() } ?: title

/**
 * Episodes report their serial's title, original first, so every episode of one serial reports the
 * same title.
 */
fun PlaybackableItem.getTitleByType(): String {
    return when (this) {
        is Episode -> originalSerialTitle.takeUnless { it.isBlank() } ?: this.serialTitle
        else -> getAnalyticsTitle()
    }
}
