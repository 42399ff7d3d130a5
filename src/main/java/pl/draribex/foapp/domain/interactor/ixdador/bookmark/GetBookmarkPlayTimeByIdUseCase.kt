/*
 * Contract for getting an item's saved play time, with the video type deciding how it is found.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Single

import pl.draribex.foapp.domain.model.player.VideoType

interface GetBookmarkPlayTimeByIdUseCase {
    operator fun invoke(id: Int, videoType: VideoType): Single<Int>
}
