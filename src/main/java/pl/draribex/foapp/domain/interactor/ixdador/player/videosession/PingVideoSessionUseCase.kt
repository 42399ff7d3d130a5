/*
 * Pings a video session by forwarding its id and prolong URL unchanged to PlaybackRepo.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.videosession

import pl.draribex.foapp.domain.repo.PlaybackRepo

class PingVideoSessionUseCase(val repo: PlaybackRepo) {
    operator fun invoke(id: String, prolongUrl: String) = repo.pingVideoSession(id, prolongUrl)
}
