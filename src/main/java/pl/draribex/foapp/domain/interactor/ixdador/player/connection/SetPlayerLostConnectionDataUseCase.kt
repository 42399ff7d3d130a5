/*
 * Stores the player's lost-connection data by passing it unchanged to PlaybackRepo and returning
 * whatever setLostConnectionData returns.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player.connection

import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.domain.repo.PlaybackRepo

class SetPlayerLostConnectionDataUseCase(
    private val playbackRepo: PlaybackRepo
) {
    operator fun invoke(lostConnectionData: LostConnectionData) =
        playbackRepo.setLostConnectionData(lostConnectionData)
}
