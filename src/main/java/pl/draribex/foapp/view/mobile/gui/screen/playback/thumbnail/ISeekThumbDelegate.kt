/*
 * Contract for seek-preview thumbnails: supply stripe data, bracket a seek with startSeek and
 * stopSeek, and request a thumbnail for a position in milliseconds.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail

import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

interface ISeekThumbDelegate {

    fun updateStripes(stripesConfig: PlaybackPreview.StripesConfig, stripes: List<PlaybackPreview.Stripe>, posMs: Long? = null, reset: Boolean = true)
    fun startSeek()
    fun stopSeek()
    fun loadThumbForPos(posMs: Long)

}
