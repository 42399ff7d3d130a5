/*
 * Looks up how far an item was played, but LIVE and TRAILER videos skip the repository and report
 * 0.
 */
package pl.draribex.foapp.domain.interactor.ixdador.bookmark

import io.reactivex.Single

import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.repo.BookmarkRepo

class GetBookmarkPlayTimeByIdUseCaseImpl(
    private val bookmarkRepo: BookmarkRepo,
) : GetBookmarkPlayTimeByIdUseCase {
    override operator fun invoke(id: Int, videoType: VideoType): Single<Int> {
        // For example, a TRAILER id yields 0 with no repository call, while any other type reads
        // the stored play time for that id.
        return if (videoType == VideoType.LIVE || videoType == VideoType.TRAILER) {
            Single.just(0)
        } else {
            bookmarkRepo.getPlayTimeById(id)
        }
    }
}
