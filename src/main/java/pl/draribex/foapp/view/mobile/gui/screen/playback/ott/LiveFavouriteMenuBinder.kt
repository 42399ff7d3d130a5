/*
 * Shows and wires the favourite menu item only for live playback of a Programme from the default
 * stream location, and hides it in every other case. A click picks its action from the item's
 * checked state: when checked, it deletes the favourite by the programme's ottLiveId; otherwise it
 * adds it, and once the add completes it loads the live channel and reports the event through
 * AddToFavouritesMapper. The checked state itself is not changed here.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.view.MenuItem
import io.reactivex.Completable
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData

internal class LiveFavouriteMenuBinder(
        private val playbackData: PlaybackData,
        private val fragment: OttPlaybackFragment,
) : (MenuItem) -> Unit {

    override fun invoke(favouriteItem: MenuItem) {
        val isLive = playbackData.videoType == VideoType.LIVE
        val programme = playbackData.item as? Programme

        // All three conditions must hold, so a non-Programme item or a non-default stream location
        // hides the item just as non-live playback does.
        if (isLive && programme != null && programme.streamLocation == StreamLocation.DEFAULT) {
            favouriteItem.isVisible = true
            favouriteItem.setOnMenuItemClickListener { menuItem ->
                if (menuItem.isChecked) {
                    fragment.playbackViewModel.deleteFavorite(programme.ottLiveId).fireAndForget()
                } else {
                    // The reporting chain is added to the fragment's disposables so it is disposed
                    // with them, and its errors go only to the debug log.
                    fragment.playbackViewModel.addFavorite(programme.ottLiveId, true)
                            .doOnComplete {
                                // Report the added favourite once the live channel has been loaded
                                fragment.disposables.add(
                                        fragment.playbackViewModel.getOttLiveByIdUseCase.invoke(programme.ottLiveId)
                                                .flatMapCompletable(AddToFavouritesMapper(fragment))
                                                .subscribe(EmptyAction, DebugLogger)
                                )
                            }
                            .fireAndForget()
                }
                // Returning true marks the click as consumed.
                true
            }
        } else {
            favouriteItem.isVisible = false
        }
    }
}
