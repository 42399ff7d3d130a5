/*
 * Reads the player's lost-connection data by delegating directly to PlaybackRepo, with no
 * processing here.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.connection

import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.domain.repo.PlaybackRepo

class GetPlayerLostConnectionDataUseCase(
    private val playbackRepo: PlaybackRepo
) {
    operator fun invoke(): LostConnectionData = playbackRepo.getLostConnectionData()
}
