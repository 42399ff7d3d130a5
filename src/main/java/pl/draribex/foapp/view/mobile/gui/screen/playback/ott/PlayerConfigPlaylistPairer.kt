/*
 * Pairs each incoming playlist with the PlayerConfig captured at construction, which is the same
 * shape PlaybackConfigZip casts its first argument to.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList

private class PlayerConfigPlaylistPairer(
        private val config: PlayerConfig
) : (ProductPlayList) -> Pair<PlayerConfig, ProductPlayList> {

    override fun invoke(playlist: ProductPlayList): Pair<PlayerConfig, ProductPlayList> = Pair(config, playlist)
}
