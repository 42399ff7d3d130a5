/*
 * A function object that asks the series view model to play the episode at the given index; the
 * index is passed on without any check.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel

internal class EpisodePlayer(private val receiver: SeriesViewModel) : (Int) -> Unit {

    override fun invoke(index: Int) {
        receiver.playEpisode(index)
    }
}
