/*
 * Serves seek-preview thumbnails cut from stripe images. loadData registers stripes, mapping each
 * timestamp to its stripe and slice index. loadThumbnail snaps a requested time to the nearest
 * registered timestamp and returns that slice, either from a small LRU cache or by fetching the
 * whole stripe through Glide into a LoadTarget. The LoadTarget cuts out the slice, reports it, and
 * caches every other slice of the stripe. At most two stripe requests stay alive, and loadData
 * must run first or every call fails.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.Range
import androidx.collection.LruCache
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlin.math.absoluteValue
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import timber.log.Timber

class SeekThumbProvider {

    /**
     * Holds cut-out slices keyed by timestamp, at most 24 entries, so a stripe with more slices
     * than that evicts its own earlier slices while preloading.
     */
    private val cache = LruCache<Long, Bitmap>(24)

    private var config: PlaybackPreview.StripesConfig = PlaybackPreview.StripesConfig.EMPTY
    /**
     * Sorted by timestamp, so its keys form an ordered array for the binary search in
     * getClosestThumbTime; values are the owning stripe and the slice index inside it.
     */
    private val flattenTimestamps = TreeMap<Long, Pair<PlaybackPreview.Stripe, Int>>()
    /**
     * Per channel, the span between the smallest and largest timestamp of the latest loadData call
     * for that channel.
     */
    private val loadedLiveRangesMs = LinkedHashMap<Long, Range<Long>>()

    // Need two targets, currentLoad is always the newest one, while previousLoad is an older
    // request that is kept running until the newer one finishes
    private var previousLoad: LoadTarget? = null
    private var currentLoad: LoadTarget? = null

    private fun clearLoads() {
        previousLoad?.request?.clear()
        previousLoad = null

        currentLoad?.request?.clear()
        currentLoad = null
    }

    /**
     * Slices are stacked vertically, so slice n occupies rows n*stripeHeight to (n+1)*stripeHeight
     * of the stripe; with stripeHeight 90, slice 2 is rows 180 to 270, drawn into a fresh
     * stripeWidth by stripeHeight bitmap. Returns null if allocation or drawing throws.
     */
    private fun cutOutBitmap(posInStripe: Int, original: Bitmap, sliceRect: Rect) =
        runCatching {
            Bitmap.createBitmap(
                config.stripeWidth,
                config.stripeHeight,
                Bitmap.Config.ARGB_8888,
            ).apply {
                val canvas = Canvas(this)
                val targetRect =
                    Rect(0, posInStripe * this@SeekThumbProvider.config.stripeHeight, this@SeekThumbProvider.config.stripeWidth, (posInStripe + 1) * this@SeekThumbProvider.config.stripeHeight)
                canvas.drawBitmap(original, targetRect, sliceRect, null)
            }
        }
            .onFailure {
                Timber.e(it)
            }
            .getOrNull()

    /**
     * Snaps time to the nearest key, preferring the later key when both neighbours are equally
     * distant. With keys [0, 10000, 20000] and time 14000, the insertion point is 2, and 4000 <
     * 6000 picks 10000. A time past the end picks the last key, and an empty map yields null.
     */
    private fun getClosestThumbTime(time: Long): Long? {
        val timestamps = flattenTimestamps.keys.toTypedArray()
        val timestampIndex = timestamps.binarySearch(time).indexOrInsertionPoint()
        return timestamps.getOrNull(
            if (timestampIndex == timestamps.size && timestamps.isNotEmpty() ||
                (timestampIndex > 0 && timestamps[timestampIndex - 1].minus(time).absoluteValue < timestamps[timestampIndex].minus(time).absoluteValue)
            ) {
                timestampIndex - 1
            } else timestampIndex
        )
    }

    fun loadData(
        config: PlaybackPreview.StripesConfig,
        stripes: List<PlaybackPreview.Stripe>,
        channelId: Long? = null,
    ) {
        this.config = config
        // If a timestamp appears twice, the last stripe listing it wins; putAll merges into
        // earlier data instead of replacing it.
        val newTimestamps = stripes.flatMap { stripe -> stripe.timestamps.mapIndexed { index, timestamp -> timestamp to (stripe to index) } }
            .toMap()
        flattenTimestamps.putAll(newTimestamps)

        if (channelId != null && newTimestamps.keys.isNotEmpty()) {
            val times = newTimestamps.keys.sorted()
            // Replaces any earlier range for this channel.
            loadedLiveRangesMs[channelId] = Range(times.first(), times.last())
        }
    }

    fun loadThumbnail(
        context: Context?,
        time: Long,
        successCallback: (Bitmap) -> Unit,
        errorCallback: () -> Unit,
    ) {
        // EMPTY config means loadData has not run since construction or resetData.
        if (context == null || config == PlaybackPreview.StripesConfig.EMPTY) {
            errorCallback()
            return
        }
        val thumbTime = getClosestThumbTime(time)
        if (thumbTime == null) {
            errorCallback()
            return
        }
        val (stripe, posInStripe) = flattenTimestamps[thumbTime] ?: run {
            errorCallback()
            return
        }

        logd("getThumbnail posInStripe=$posInStripe thumbTime=$thumbTime (time=$time)")

        // A cache hit answers synchronously and cancels pending loads so that a late stripe result
        // cannot call an older callback after this one.
        cache[thumbTime]?.let {
            logd("hit in cache for $thumbTime")
            clearLoads()
            successCallback(it)
        } ?: run {
            logd("fetch new thumbs $thumbTime")

            // The running request already fetches this stripe, so only its target slice is moved;
            // onResourceReady reads thumbTime and thumbPositionInStripe when the bitmap arrives,
            // so the latest seek position wins.
            if (currentLoad?.request?.isRunning == true && currentLoad?.stripe?.path == stripe.path) {
                Timber.d("stripe is already being loaded - updating current target (thumbTime=$thumbTime). ${stripe.path}")
                currentLoad?.apply {
                    this.thumbTime = thumbTime
                    this.thumbPositionInStripe = posInStripe
                }
                return
            }
            if (currentLoad?.request?.isRunning == true) {
                when (previousLoad?.request?.isRunning) {
                    true -> {
                        logd("Two requests are already running. Replacing the newer one.")
                        // Keeps the older request, which is closer to finishing, and drops the
                        // newer one, which is about to be superseded anyway.
                        Glide.with(context)
                            .clear(currentLoad)
                    }
                    else -> {
                        previousLoad = currentLoad
                        logd("One request is already running. Keeping it and starting a second one.")
                    }
                }
            }

            logd("loading stripe: ${stripe.path}")

            val loadTarget = LoadTarget(
                stripe = stripe,
                thumbTime = thumbTime,
                thumbPositionInStripe = posInStripe,
                successCallback = successCallback,
                errorCallback = errorCallback,
                previousRequest = previousLoad?.request,
            )
            // into returns the same target, so currentLoad is this LoadTarget, and its request is
            // what later checks and clears act on.
            currentLoad = Glide.with(context)
                .asBitmap()
                .load(stripe.path)
                .into(loadTarget)
        }
    }

    fun resetData() {
        // After this, loadThumbnail fails every call until loadData supplies a config again.
        stopSeek()
        config = PlaybackPreview.StripesConfig.EMPTY
        flattenTimestamps.clear()
        loadedLiveRangesMs.clear()
    }

    fun stopSeek() {
        cache.evictAll()
        clearLoads()
    }

    fun wasLivePosLoaded(channelId: Long): Boolean =
        loadedLiveRangesMs.keys.contains(channelId) || loadedLiveRangesMs.values.any { it.contains(channelId) }

    inner class LoadTarget(
        val stripe: PlaybackPreview.Stripe,
        var thumbTime: Long,
        var thumbPositionInStripe: Int,
        val successCallback: (Bitmap) -> Unit,
        val errorCallback: () -> Unit,
        val previousRequest: Request?,
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            logd("onResourceReady $thumbTime")
            previousRequest?.apply {
                if (isRunning) {
                    logd("cancelling previous thumbs request as newer one finished")
                    clear()
                }
            }
            // Glide rejects clearing a request from inside its own target callback, so the clear
            // is posted to run after this callback returns.
            Handler().post {
                request?.clear()
            }
            // The whole-slice destination rectangle, reused for every slice cut from this stripe.
            val rect = Rect(0, 0, config.stripeWidth, config.stripeHeight)
            cutOutBitmap(thumbPositionInStripe, resource, rect)?.let { trimmedResource ->
                cache.put(thumbTime, trimmedResource)
                logd("put to cache bitmap for thumbTime=$thumbTime, posInStripe=$thumbPositionInStripe")
                logd("hit new thumbs $thumbTime")

                successCallback(trimmedResource)
            }
            // Pre-load rest of the stripe
            stripe.timestamps.indices.forEach { index ->
                if (index != thumbPositionInStripe) {
                    cutOutBitmap(index, resource, rect)?.let { cache.put(stripe.timestamps[index], it) }
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            logd("onLoadCleared")
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            logd("onLoadFailed")
            // Only the error callback of the target that failed is called; the other pending
            // target still reports its own result.
            errorCallback()
        }
    }

    companion object {
        private const val ENABLE_DEBUG_LOGS = true
        private const val LOG_TAG = "SeekThumbProvider"
        /**
         * Logging is gated by a compile-time constant, so the message is still built by callers
         * but dropped when disabled.
         */
        private fun logd(message: String) {
            if (ENABLE_DEBUG_LOGS) Timber.tag(LOG_TAG).d(message)
        }
    }
}
