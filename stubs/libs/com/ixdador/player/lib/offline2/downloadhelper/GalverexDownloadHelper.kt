// Stand-in for the maker's player library (com.ixdador.player.lib, a wrapper of media3 ExoPlayer), for building and
// running here: only the members the app calls.
// Prepares a media3 DownloadHelper for the address, lists its tracks to the listener, and starts the
// download of the chosen ones through the library's download service. There is no DRM device here, so the
// offline licence is the licence server's answer to the stream's Widevine init data, kept as the key set.
package com.ixdador.player.lib.offline2.downloadhelper

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.ixdador.player.lib.offline2.GalverexMediaDownloads
import com.ixdador.player.lib.offline2.downloadhelper.exception.NoDrmSchemaInManifestException
import com.ixdador.player.lib.offline2.downloadhelper.exception.OfflineLicenseDownloadException
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableAudioTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTextTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableTrack
import com.ixdador.player.lib.offline2.downloadhelper.model.DownloadableVideoTrack
import com.ixdador.player.lib.offline2.repo.service.GalverexDownloadService
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

@OptIn(UnstableApi::class)
class GalverexDownloadHelper private constructor(
    private val context: Context,
    private val uri: Uri,
    private val drmLicenseUri: Uri?,
    private val drmLicenseRequestHeaders: Map<String, String>,
    private val listener: DownloadableTracksListener?,
) {
    class Builder {
        private var listener: DownloadableTracksListener? = null
        private var uri: Uri? = null
        private var drmLicenseUri: Uri? = null
        private var drmLicenseRequestHeaders: Map<String, String> = emptyMap()

        fun downloadableTracksListener(listener: DownloadableTracksListener) = apply { this.listener = listener }

        fun setUri(uri: Uri) = apply { this.uri = uri }

        fun setDrmLicenseUri(uri: Uri) = apply { drmLicenseUri = uri }

        fun setDrmLicenseRequestHeaders(headers: Map<String, String>) = apply { drmLicenseRequestHeaders = headers }

        fun build(context: Context) = GalverexDownloadHelper(context, uri!!, drmLicenseUri, drmLicenseRequestHeaders, listener)
    }

    private val helper = DownloadHelper.forMediaItem(
        context, MediaItem.fromUri(uri), DefaultRenderersFactory(context),
        GalverexMediaDownloads.offlineProvider.upstreamDataSourceFactory,
    )

    fun prepare() {
        helper.prepare(object : DownloadHelper.Callback {
            override fun onPrepared(helper: DownloadHelper) = onTracksReady()

            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                listener?.onError(e)
            }
        })
    }

    private fun onTracksReady() {
        val video = mutableListOf<DownloadableVideoTrack>()
        val audio = mutableListOf<DownloadableAudioTrack>()
        val text = mutableListOf<DownloadableTextTrack>()
        val mapped = helper.getMappedTrackInfo(0)
        for (renderer in 0 until mapped.rendererCount) {
            val groups = mapped.getTrackGroups(renderer)
            for (group in 0 until groups.length) {
                for (track in 0 until groups[group].length) {
                    val format = groups[group].getFormat(track)
                    val data = DownloadableTrack.InStreamTrackData(renderer, group, track)
                    when (mapped.getRendererType(renderer)) {
                        C.TRACK_TYPE_VIDEO -> video += DownloadableVideoTrack(data, format.bitrate, format.height)
                        C.TRACK_TYPE_AUDIO -> audio += DownloadableAudioTrack(data, format.bitrate, format.language)
                        C.TRACK_TYPE_TEXT -> text += DownloadableTextTrack(data, format.language ?: format.label)
                    }
                }
            }
        }
        listener?.onMappedTrackInfoReady(mapped, emptyMap(), emptyMap())
        if (video.isEmpty() && audio.isEmpty() && text.isEmpty()) {
            listener?.onNoTracksAvailable()
        } else {
            listener?.onDownloadableTracksReady(video, audio, text, emptyList(), null, audio.firstOrNull()?.language, null)
        }
    }

    // Each pair is a renderer index and the tracks chosen on it.
    fun selectTracks(selections: List<Pair<Int, List<DefaultTrackSelector.SelectionOverride>>>, ignored: Any?) {
        val parameters = DownloadHelper.getDefaultTrackSelectorParameters(context)
        helper.clearTrackSelections(0)
        for (selection in selections) {
            helper.addTrackSelectionForSingleRenderer(0, selection.first, parameters, selection.second)
        }
    }

    fun startDownload(): DownloadRequest {
        val request = helper.getDownloadRequest(uri.toString(), null).copyWithKeySetId(drmLicenseUri?.let(::downloadLicense))
        DownloadService.sendAddDownload(context, GalverexDownloadService::class.java, request, false)
        helper.release()
        return request
    }

    fun getMediaDurationMillis(): Long = (helper.manifest as? DashManifest)?.durationMs?.takeIf { it != C.TIME_UNSET } ?: 0

    private fun downloadLicense(licenseUri: Uri): ByteArray {
        val mapped = helper.getMappedTrackInfo(0)
        val initData = (0 until mapped.rendererCount).asSequence()
            .flatMap { renderer -> mapped.getTrackGroups(renderer).let { groups -> (0 until groups.length).map { groups[it] } } }
            .mapNotNull { it.getFormat(0).drmInitData }
            .mapNotNull { drmInitData -> (0 until drmInitData.schemeDataCount).map { drmInitData.get(it) }.firstOrNull { it.matches(C.WIDEVINE_UUID) } }
            .firstOrNull()?.data ?: throw NoDrmSchemaInManifestException()
        try {
            val connection = URL(licenseUri.toString()).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                drmLicenseRequestHeaders.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                connection.outputStream.use { it.write(initData) }
                return connection.inputStream.use { it.readBytes() }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw OfflineLicenseDownloadException(e)
        }
    }
}
