/*
 * Declares playback access: a playlist per product, a player config per playlist id, a preview,
 * ping and delete calls for video sessions, and synchronous storage of lost-connection data.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview

interface PlaybackRepo {
    fun getProductPlayList(productId: Int, preferredVideoQuality: String, playerType: String, lang: String): Single<ProductPlayList>

    fun getProductPlayerConfig(playlistId: Int, playerType: String, lang: String): Single<PlayerConfig>

    fun getPreview(productId: String): Single<PlaybackPreview>

    /**
     * pingVideoSession and deleteVideoSession both identify a session by its id together with a
     * cdn string.
     */
    fun pingVideoSession(sessionId: String, cdn: String): Completable

    fun deleteVideoSession(sessionId: String, cdn: String): Completable

    /**
     * getLostConnectionData and setLostConnectionData form a synchronous getter and setter pair.
     */
    fun getLostConnectionData(): LostConnectionData

    fun setLostConnectionData(data: LostConnectionData)
}
