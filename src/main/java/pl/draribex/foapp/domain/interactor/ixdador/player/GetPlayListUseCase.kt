/*
 * Fetches a product playlist from the playback repository, resolving the video id from the item
 * and video type, and sending the media source's URL parameter and the video type's name as
 * request parameters.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.player.util.getVideoId
import pl.draribex.foapp.domain.model.player.MediaSourceType
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.repo.PlaybackRepo

class GetPlayListUseCase constructor(
    private val playbackRepo: PlaybackRepo
) {

    /**
     * Returns the repository's Single as is, without mapping or error handling.
     */
    operator fun invoke(
        item: PlaybackableItem,
        mediaSourceType: MediaSourceType,
        videoType: VideoType,
        url: String
    ): Single<ProductPlayList> = playbackRepo.getProductPlayList(
        getVideoId(item, videoType),
        mediaSourceType.urlParam,
        videoType.name,
        url
    )
}
