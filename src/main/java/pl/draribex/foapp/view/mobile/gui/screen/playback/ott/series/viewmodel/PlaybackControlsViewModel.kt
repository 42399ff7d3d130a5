/*
 * Exposes two one-shot events, one to start playback and one to open the seasons-and-episodes
 * overlay; each trigger fires its event by setting its value to null.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel

import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.view.mobile.gui.BaseViewModel

class PlaybackControlsViewModel : BaseViewModel() {

    val showSeasonsEpisodesOverlay = SingleLiveEvent<Void>()
    val playPlaybackEvent = SingleLiveEvent<Void>()

    fun playPlayback() {
        playPlaybackEvent.value = null
    }

    fun showSeasonsEpisodesOverlay() {
        showSeasonsEpisodesOverlay.value = null
    }
}
