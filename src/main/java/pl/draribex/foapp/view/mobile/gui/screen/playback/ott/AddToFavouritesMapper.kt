/*
 * Adapts a live channel into the Completable from the playback view model's add-to-favourites
 * event use case, after wrapping the channel in VideoMetaData, so it can serve as a
 * flatMapCompletable mapper.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.CompletableSource
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live

internal class AddToFavouritesMapper(private val fragment: OttPlaybackFragment) : (Live) -> CompletableSource {

    override fun invoke(liveChannel: Live): CompletableSource {
        return fragment.playbackViewModel.addToFavouritesEventUseCase.invoke(VideoMetaData(liveChannel))
    }
}
