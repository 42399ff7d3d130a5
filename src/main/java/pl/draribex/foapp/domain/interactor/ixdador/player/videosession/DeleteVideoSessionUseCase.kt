/*
 * Ends a video session by passing its id and prolong URL straight to PlaybackRepo.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.videosession

import pl.draribex.foapp.domain.repo.PlaybackRepo

class DeleteVideoSessionUseCase(
    val repo: PlaybackRepo
) {
    operator fun invoke(id: String, prolongUrl: String) = repo.deleteVideoSession(id, prolongUrl)
}
