/*
 * Combines a (PlayerConfig, ProductPlayList) pair with a PlaybackPreview into one
 * PlaybackConfigWithPreview, acting as an RxJava BiFunction. The parameters are typed Any, so the
 * casts throw ClassCastException if the arguments arrive in another order or with other types.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import io.reactivex.functions.BiFunction
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackConfigWithPreview

internal class PlaybackConfigZip : BiFunction<Any, Any, Any> {

    override fun apply(configPair: Any, previews: Any): Any {
        val playbackPreviews = previews as PlaybackPreview
        // The pair's element types are erased, so each element is cast separately below.
        val configPairCasted = configPair as Pair<*, *>
        val config = configPairCasted.first as PlayerConfig
        val playList = configPairCasted.second as ProductPlayList

        return PlaybackConfigWithPreview(config, playList, playbackPreviews)
    }
}
