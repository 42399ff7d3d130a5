package pl.draribex.foapp.data.source.ixdador

import android.util.Patterns
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.PlaybackPreviewConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.player.PlayerConfigConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.player.ProductPlayListConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.domain.repo.PlaybackRepo
import timber.log.Timber

/**
 * PlaybackRepo implementation for IxdaDor data source
 * */
class PlaybackRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
): PlaybackRepo {

    /**
     * Get [PlaybackPreview] for the provided [previewUrl]
     *
     * @param previewUrl url of the preview
     *
     * @return [PlaybackPreview] via [Single]
     * */
    override fun getPreview(previewUrl: String): Single<PlaybackPreview> {
        // The full preview url is logged before validation, so rejected values show up in the
        // debug log too.
        Timber.d("getPreview url=$previewUrl")

        // Strings that do not match Patterns.WEB_URL, blank ones included, never reach the
        // network. The caller gets PlaybackPreview.EMPTY instead of an error.
        return if(Patterns.WEB_URL.matcher(previewUrl).matches() ) {
            ixdaDorRemoteService
                .getPlaybackPreview(previewUrl)
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map { PlaybackPreviewConverter.pojoToDomain(it, previewUrl) }
        } else {
            // Emitted at once on the subscribing thread, with no io scheduler involved.
            Single.just(PlaybackPreview.EMPTY)
        }
    }

    /**
     * Get [PlayerConfig] for the specific combination of params
     *
     * @param itemId id of the item
     * @param mediaType media type
     * @param videoType video type
     *
     * @return [PlayerConfig] via [Single]
     * */
    override fun getProductPlayerConfig(itemId: Int,
                                        mediaType: String,
                                        videoType: String
    ): Single<PlayerConfig> =

        ixdaDorRemoteService
            .getPlayerConfiguration(
                productId = itemId,
                mediaType = mediaType,
                videoType = videoType,
                dai = true)
            .subscribeOn(Schedulers.io())
            .map { PlayerConfigConverter.pojoToDomain(it) }
            .mapNetworkExceptions()

    /**
     * Get [ProductPlayList] for provided combination of params
     *
     * @param productId id of the product
     * @param mediaType media type
     * @param videoType video type
     * @param url playlist url, used instead of the other params when not blank
     *
     * @return [ProductPlayList] via [Single]
     * */
    override fun getProductPlayList(
        productId: Int,
        mediaType: String,
        videoType: String,
        url: String
    ): Single<ProductPlayList> {

        // A non-blank url wins, and productId, mediaType and videoType are then ignored. A url of
        // only whitespace counts as blank and falls back to the id-based request.
        val pojoProductPlayList =
            if (url.isNotBlank()){
                ixdaDorRemoteService.getPlaylistFromUrl(url)
            } else {
                ixdaDorRemoteService.getPlaylist( productId, mediaType, videoType)
            }

        // subscribeOn is applied after the branch, so either request runs on the io scheduler.
        return pojoProductPlayList
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { ProductPlayListConverter.pojoToDomain(it)}
    }
    
    /**
     * Ping video session based on provided params
     *
     * @param id video session id
     * @param prolongUrl prolong url
     *
     * @return [Completable]
     * */
    override fun pingVideoSession(id: String, prolongUrl: String): Completable =
        if (prolongUrl.isNotBlank()){
            // A non-blank prolongUrl takes precedence and id is not sent. A whitespace-only
            // prolongUrl falls back to id.
            ixdaDorRemoteService.putVideoSessionToProlongUrl(prolongUrl)
        } else {
            ixdaDorRemoteService.putVideoSessionId(id)
        }
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()

    /**
     * Delete video session based on provided params
     *
     * @param id video session id
     * @param prolongUrl prolong url
     *
     * @return [Completable]
     * */
    override fun deleteVideoSession(id: String, prolongUrl: String): Completable =
        if (prolongUrl.isNotBlank()){
            // This uses the same choice rule as pingVideoSession: a non-blank prolongUrl first,
            // otherwise id.
            ixdaDorRemoteService.deleteVideoSessionToProlongUrl(prolongUrl)
        } else {
            ixdaDorRemoteService.deleteVideoSessionId(id)
        }
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()

    /**
     * [LostConnectionData] cache
     * */
    private var lostConnectionDataCache: LostConnectionData = LostConnectionData.EMPTY

    /**
     * Get [LostConnectionData] for currently cached value
     *
     * @return [LostConnectionData]
     * */
    override fun getLostConnectionData(): LostConnectionData = lostConnectionDataCache

    /**
     * Set [LostConnectionData] for currently cached value
     *
     * @param lostConnectionData [LostConnectionData]
     * */
    override fun setLostConnectionData(lostConnectionData: LostConnectionData) {
        // The cached value is replaced outright, with no merging. It lives only in this instance's
        // memory and starts as LostConnectionData.EMPTY.
        lostConnectionDataCache = lostConnectionData
    }
}
