/*
 * Chooses which playlist stream URL the player should open for an item. select maps the item's
 * stream location to a container type (HLS for DIGITAL_SYNDICATION and IVI, DASH otherwise).
 * selectMediaSource(playlist, mimeType) then takes that type's AVC and HEVC URLs from the
 * playlist. The pair overload picks between them from device HEVC support and which URLs are
 * blank. The result is a SourceWithType; missing, unsupported or malformed URLs raise
 * AppException.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.mediasource

import com.ixdador.player.lib.DataSourceDescription.VideoMimeType
import com.ixdador.player.lib.media.info.MediaSupportInfo
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.exception.AppException.Type
import pl.draribex.foapp.domain.model.player.ProductPlayList
import pl.draribex.foapp.domain.model.player.SourceType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

class MediaSourceDataSelector {

    @Throws(AppException::class)
    fun select(playlist: ProductPlayList, item: PlaybackableItem): SourceWithType {
        // Both DIGITAL_SYNDICATION and IVI lead to HLS; every other stream location falls through
        // to DASH.
        val isDigitalSyndication = item.streamLocation == StreamLocation.DIGITAL_SYNDICATION
        val isIvi = item.streamLocation == StreamLocation.IVI

        val mimeType = if (isDigitalSyndication) {
            VideoMimeType.HLS
        } else if (isIvi) {
            VideoMimeType.HLS
        } else {
            VideoMimeType.DASH
        }
        return selectMediaSource(playlist, mimeType)
    }

    @Throws(AppException::class)
    fun selectMediaSource(
        productPlayList: ProductPlayList,
        mimeType: VideoMimeType,
    ): SourceWithType {
        // MP4 has no HEVC variant, and its URL is returned without the blank or scheme checks; any
        // other mime type ends in error(), which throws IllegalStateException.
        return when (mimeType) {
            VideoMimeType.HLS -> selectMediaSource(
                SourceWithType(SourceType.HLS, productPlayList.hlsUrl),
                SourceWithType(SourceType.HLS_HEVC, productPlayList.hlsHevcUrl)
            )

            VideoMimeType.DASH -> selectMediaSource(
                SourceWithType(SourceType.DASH, productPlayList.dashAvcUrl),
                SourceWithType(SourceType.DASH_HEVC, productPlayList.dashHevcUrl)
            )

            VideoMimeType.MP4 -> SourceWithType(SourceType.MP4, productPlayList.mp4Url)
            else -> error("unhandled mimeType=${mimeType.name}")
        }
    }

    /**
     * Prefers the HEVC source when it is present and supported by the device,
     * otherwise falls back to the AVC source.
     */
    @Throws(AppException::class)
    fun selectMediaSource(
        avcSource: SourceWithType,
        hevcSource: SourceWithType,
    ): SourceWithType {
        fun validate(string: String) {
            if (!string.startsWith("http://") && !string.startsWith("https://")) {
                throw AppException(Type.PLAYER_ERROR_INVALID_URI, "invalid uri: $string")
            }
        }

        if (hevcSource.url.isBlank() && avcSource.url.isBlank()) {
            throw AppException(
                Type.SOURCE_UNAVAILABLE, "no source provided"
            )
        }
        // A non-blank HEVC URL on a supporting device wins even when AVC exists; if it then fails
        // validation, AVC is not tried. On an unsupporting device with AVC present, control falls
        // through to AVC.
        if (hevcSource.url.isNotBlank()) {
            if (MediaSupportInfo.isHevcSupported()) {
                validate(hevcSource.url)
                return hevcSource
            } else if (avcSource.url.isBlank()) {
                throw AppException(
                    Type.PLAYER_ERROR_NOT_SUPPORTED_FILE, "only HEVC source provided, but not supported by device"
                )
            }
        }
        validate(avcSource.url)
        return avcSource
    }
}
