// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
package com.ixdador.player.lib

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import com.ixdador.player.lib.timesource.LiveTimeSource
import java.util.UUID

// What to play: the source (url or sourceUri), its DRM, and for a download its key set, cache key,
// stream keys and external subtitles (language to address).
class DataSourceDescription private constructor(builder: Builder) {
    val url = builder.url
    val sourceUri = builder.sourceUri
    val drm = builder.drm ?: builder.drmScheme?.let { DrmData(it, builder.drmUri?.toString(), builder.drmLicenseRequestHeaders) }
    val drmMultiSession = builder.drmMultiSession
    val drmKeySetId = builder.drmKeySetId
    val mediaId = builder.mediaId
    val customCacheKey = builder.customCacheKey
    val streamKeys = builder.streamKeys
    val externalSubtitles = builder.externalSubtitles
    val subtitleMimeType = builder.subtitleMimeType
    val liveDelay = builder.liveDelay
    val liveTimeSource = builder.liveTimeSource

    enum class DrmScheme(val uuid: UUID) { WIDEVINE(C.WIDEVINE_UUID), CLEARKEY(C.CLEARKEY_UUID) }

    enum class VideoMimeType(val mimeType: String) {
        HLS(MimeTypes.APPLICATION_M3U8), DASH(MimeTypes.APPLICATION_MPD), MP4(MimeTypes.VIDEO_MP4)
    }

    enum class SubtitleMimeType(val mimeType: String) { VTT(MimeTypes.TEXT_VTT) }

    class DrmData(val scheme: DrmScheme, val drmUrl: String?, val licenseRequestHeaders: Map<String, String>?)

    class Builder {
        var url: String? = null
        var sourceUri: Uri? = null
        var drm: DrmData? = null
        var drmUri: Uri? = null
        var drmScheme: DrmScheme? = null
        var drmLicenseRequestHeaders: Map<String, String>? = null
        var drmMultiSession: Boolean = false
        var drmKeySetId: ByteArray? = null
        var mediaId: String? = null
        var customCacheKey: String? = null
        var streamKeys: List<StreamKey>? = null
        var externalSubtitles: Map<String, String>? = null
        var subtitleMimeType: SubtitleMimeType = SubtitleMimeType.VTT
        var liveDelay: Pair<Long, Boolean>? = null
        var liveTimeSource: LiveTimeSource? = null

        fun build() = DataSourceDescription(this)
    }
}

fun dataSourceDescription(block: DataSourceDescription.Builder.() -> Unit): DataSourceDescription =
    DataSourceDescription.Builder().apply(block).build()
