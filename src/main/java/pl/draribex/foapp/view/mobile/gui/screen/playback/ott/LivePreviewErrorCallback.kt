/*
 * On a preview error, hands the callback the empty preview so the consumer still receives a value,
 * then logs the error through Timber.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import timber.log.Timber

private class LivePreviewErrorCallback(
        private val previewCallback: (PlaybackPreview) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        previewCallback(PlaybackPreview.EMPTY)
        Timber.e(e)
    }
}
