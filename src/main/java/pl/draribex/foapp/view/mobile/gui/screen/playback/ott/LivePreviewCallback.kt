/*
 * Wraps a preview callback in its own class and passes each PlaybackPreview straight through to it
 * unchanged.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

private class LivePreviewCallback(
        private val previewCallback: (PlaybackPreview) -> Unit
) : (PlaybackPreview) -> Unit {

    override fun invoke(preview: PlaybackPreview) = previewCallback(preview)
}
