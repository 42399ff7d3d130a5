/*
 * Maps a preview URL to a source of PlaybackPreview. The choice depends on a flag fixed at
 * construction: live-type previews skip the request, and all others go through the view model's
 * getPlaybackPreview.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.Single
import io.reactivex.SingleSource
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

private class PlaybackPreviewSource(
        private val isLiveTypePreview: Boolean,
        private val viewModel: OttPlaybackViewModel
) : (String) -> SingleSource<out PlaybackPreview> {

    override fun invoke(previewUrl: String): SingleSource<out PlaybackPreview> {
        return if (isLiveTypePreview) {
            // Completes at once with the empty preview and ignores the URL.
            Single.just(PlaybackPreview.EMPTY)
        } else {
            viewModel.getPlaybackPreview.invoke(previewUrl)
        }
    }
}
