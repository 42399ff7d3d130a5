/*
 * Loads a playback preview from a base URL. Without a timestamp it requests the plain preview
 * file. With a timestamp it snaps the time to a data-portion boundary derived from the thumbnailer
 * info, places the file in a per-day folder, and names the file after that boundary. Missing
 * thumbnailer info or an error from the repository yields PlaybackPreview.EMPTY instead of a
 * failure.
 */
package pl.draribex.foapp.domain.interactor.ixdador.player

import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetThumbnailerInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.apiinfo.ThumbnailerInfo
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.domain.repo.PlaybackRepo
import java.util.concurrent.TimeUnit
import kotlin.math.min

class GetPlaybackPreviewUseCase constructor(
    private val playbackRepo: PlaybackRepo,
    private val getThumbnailerInfo: GetThumbnailerInfoUseCase
) {

    operator fun invoke(
        previewUrl: String,
        timestampMs: Long? = null,
        nowOverrideMs: Long? = null
    ): Single<PlaybackPreview> {

        val thumbnailerInfo = getThumbnailerInfo()
        // Without thumbnailer info the interval is unknown, so no request is made.
        if (thumbnailerInfo == null)
            return Single.just(PlaybackPreview.EMPTY)

        val previewDay: Int
        val previewJson: String
        if (timestampMs != null) {

            val nowMs = nowOverrideMs ?: ServerTime.inMillis
            val dataRequestAheadMs = getDataPortionRequestTimestampAheadMs(thumbnailerInfo)
            // Looks half an interval ahead but never past now, then floors to the interval; e.g. a
            // 10 s interval at 12,345,000 ms gives min(12,350,000, now) / 10,000 = 1235, so
            // timestamp 12,350,000, day 0.
            val previewPortion =
                min(timestampMs + dataRequestAheadMs, nowMs) / getDataPortionIntervalMs(
                    thumbnailerInfo
                )
            val timestamp = previewPortion * getDataPortionIntervalMs(thumbnailerInfo)

            previewDay = getPreviewDay(timestamp)
            previewJson = PREVIEW_TS_JSON.format(timestamp)

        } else {
            previewDay = 0
            previewJson = PREVIEW_JSON
        }

        // Strips a trailing preview.json and slash, then adds exactly one slash, so
        // "x/preview.json", "x/" and "x" all become "x/".
        var previewUrl = previewUrl.removeSuffix(PREVIEW_JSON).removeSuffix("/") + "/"

        // Day 0 gets no folder segment, the same as the untimed case.
        if (previewDay > 0) {
            previewUrl += "$previewDay/"
        }

        previewUrl += previewJson
        // Protocol-relative URLs are given an http scheme.
        previewUrl = if (previewUrl.startsWith("//")) "http:$previewUrl" else previewUrl

        return playbackRepo.getPreview(previewUrl)
            .onErrorResumeNext {
                Single.just(PlaybackPreview.EMPTY)
            }
    }

    /**
     * Index of the day (since epoch) whose preview folder holds the given timestamp.
     */
    private fun getPreviewDay(timestampMs: Long) = (timestampMs / DAY_MS.toDouble()).toInt()

    private fun getDataPortionIntervalMs(info: ThumbnailerInfo) = TimeUnit.SECONDS.toMillis(info.livePreviewIntervalSeconds.toLong())

    /**
     * Preview data is requested half an interval ahead of the position.
     */
    private fun getDataPortionRequestTimestampAheadMs(info: ThumbnailerInfo) = getDataPortionIntervalMs(info) / 2

    companion object {

        private const val PREVIEW_JSON = "preview.json"
        private const val PREVIEW_TS_JSON = "preview_%d.json"

        /**
         * 86,400,000 ms, which fits in an Int.
         */
        private const val DAY_MS = 86400 * 1000
    }
}
