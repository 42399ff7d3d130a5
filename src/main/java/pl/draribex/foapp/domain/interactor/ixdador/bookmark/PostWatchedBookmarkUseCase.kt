/*
 * Contract for reporting an item's current play time as a watched bookmark, with the result
 * delivered as a Completable.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Completable

import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

interface PostWatchedBookmarkUseCase {

    /**
     * @param playTime current play time
     */
    operator fun invoke(item: IxdaDorItem, videoType: VideoType, playTime: Int): Completable
}
