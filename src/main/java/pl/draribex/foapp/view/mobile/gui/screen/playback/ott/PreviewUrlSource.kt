/*
 * Reads the preview data URL from a new item and also stores it on the captured item, so both hold
 * the same URL.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.ott.OttLive

internal class PreviewUrlSource(
        private val item: PlaybackableItem
) : (IxdaDorItem) -> String {

    override fun invoke(newItem: IxdaDorItem): String {
        // Items that are not OttLive, and OttLive items with no URL, yield the empty string.
        val previewDataUrl = (newItem as? OttLive)?.previewDataUrl ?: ""
        item.previewDataUrl = previewDataUrl
        return previewDataUrl
    }
}
