/*
 * Shows a preview thumbnail in an optional image view while the user seeks through playback.
 * Positions pass from loadThumbForPos into a throttled subject. Each position that gets through is
 * resolved by SeekThumbProvider directly or, for live and catchup playback, by first fetching
 * preview stripe data through the view model and then trying again. startSeek and stopSeek bracket
 * a seek: isInSeek decides whether arriving bitmaps are shown, and stopSeek hides the view.
 * updateStripes passes stripe metadata to the provider and sizes the view.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.OttPlaybackViewModel
import timber.log.Timber

class SeekThumbDelegateImpl(private val context: Context,
                            private val playbackVM: OttPlaybackViewModel,
                            private val previewThumbnail: ImageView?,
                            private val getMaxSeekPosMs: () -> Long?,
                            disposables: CompositeDisposable) : ISeekThumbDelegate {


    companion object {
        /**
         * Compile-time switch; when false, logd drops every message.
         */
        private const val ENABLE_DEBUG_LOGS = true
        private const val LOG_TAG = "SeekThumbDelegateImpl"

        /**
         * Upper bound on entries in pendingLiveThumbLoads; reaching it evicts one pending load
         * before a new one starts.
         */
        private const val MAX_SIMULTANEOUS_LIVE_THUMB_JSON_LOADS = 5

        // minimal interval between thumbnail load requests for "throttleLatest"
        private const val MIN_LOAD_INTERVAL_MS = 75L

        private fun logd(message: String) {
            if (ENABLE_DEBUG_LOGS) {
                Timber.tag(LOG_TAG).d(message)
            }
        }
    }


    private val seekThumbProvider = SeekThumbProvider()
    /**
     * True only between startSeek and stopSeek; setThumb discards bitmaps delivered outside that
     * window.
     */
    private var isInSeek = false

    private val loadRequestsSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Keyed by position in insertion order, so earlier keys are older requests; the callback in
     * loadLiveThumbForPos relies on this order to drop stale loads.
     */
    private val pendingLiveThumbLoads: LinkedHashMap<Long, Disposable> = linkedMapOf()

    /**
     * throttleLatest passes the first position at once, then at most one per 75 ms, always the
     * newest. For example, requests at 0, 20, 40 and 60 ms load 0 immediately and 60 about 75 ms
     * later, skipping 20 and 40. The subscription lives as long as the caller's disposables.
     */
    init {
        loadRequestsSubject
                .throttleLatest(MIN_LOAD_INTERVAL_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    actuallyLoadThumbForPos(it)
                }, {
                    Timber.e(it)
                })
                .addTo(disposables)
    }

    private fun actuallyLoadThumbForPos(posMs: Long) {
        // Live and catchup positions need their stripe data fetched first; once a position is
        // loaded, or for other video types, the provider resolves the bitmap.
        if (isLiveTypePreview() && !seekThumbProvider.wasLivePosLoaded(posMs)) {
            loadLiveThumbForPos(posMs)
        } else {
            seekThumbProvider.loadThumbnail(context, posMs, {
                setThumb(it)
            }, {
                errorThumb()
            })
        }
    }

    private fun errorThumb() {
        hidePreview()
        logd("errorThumb preview thumbnail GONE")
    }

    private fun hidePreview() {
        previewThumbnail?.setImageResource(0)
        previewThumbnail?.visibility = View.GONE
    }

    private fun isLiveTypePreview(): Boolean {
        // A null playbackData or videoType counts as not live, since null equals neither type.
        return playbackVM.playbackData?.videoType.let { it == VideoType.LIVE || it == VideoType.CATCHUP }
    }

    private fun loadLiveThumbForPos(posMs: Long) {
        logd("loadLiveThumbForPos $posMs")
        // Ensures one position never has two loads in flight.
        if (pendingLiveThumbLoads.containsKey(posMs)) {
            logd("loadLiveThumbForPos - already loading pos $posMs")
            return
        }

        // The evicted key is the most recently inserted one, because LinkedHashMap iteration
        // follows insertion order.
        if (pendingLiveThumbLoads.size >= MAX_SIMULTANEOUS_LIVE_THUMB_JSON_LOADS) {
            logd("loadLiveThumbForPos - too many simultaneous loads, disposing the last one")
            val lastLoadPos = pendingLiveThumbLoads.keys.last()
            pendingLiveThumbLoads.remove(lastLoadPos)?.dispose()
        }

        // The map is pruned before the result is checked. Example: with pending 1000, 2000 and
        // 3000 and the result for 2000 arriving, 1000 is disposed, 2000 is removed and 3000 is
        // kept. If posMs is no longer a key, takeWhile matches every key and all pending loads are
        // disposed.
        playbackVM.loadLivePreviewForTime(posMs, getMaxSeekPosMs()) {
            // remove all pending loads beyond the current load, as they will load data for older, unused positions
            // dispose them in order (beginning from the oldest)
            val disposedPendingLoads = pendingLiveThumbLoads.keys.takeWhile { it != posMs }
            disposedPendingLoads.forEach {
                logd("loadLiveThumbForPos - disposing obsolete load for pos $it")
                pendingLiveThumbLoads.remove(it)?.dispose()
            }
            pendingLiveThumbLoads.remove(posMs)

            if (it == PlaybackPreview.EMPTY) {
                errorThumb()
            } else {
                logd("loadLiveThumbForPos - loaded JSON for position $posMs")
                // reset = false skips resetData on the provider; the following call then resolves
                // this same position again.
                updateStripes(it.stripesConfig, it.stripes, posMs, reset = false)
                actuallyLoadThumbForPos(posMs)
            }
        }?.also {
            pendingLiveThumbLoads[posMs] = it
        }
    }


    private fun setThumb(bitmap: Bitmap) {
        if (!isInSeek) return
        previewThumbnail?.setImageBitmap(bitmap)
        previewThumbnail?.visibility = View.VISIBLE
        logd("setThumb preview thumbnail VISIBLE")
    }

    override fun startSeek() {
        isInSeek = true
        // Clears any bitmap left from the previous seek.
        previewThumbnail?.setImageResource(0)
        // for live and catchup the image view stays hidden until a thumbnail is set
        if (!isLiveTypePreview()) {
            previewThumbnail?.visibility = View.VISIBLE
        }
    }

    override fun stopSeek() {
        isInSeek = false
        hidePreview()
        seekThumbProvider.stopSeek()
    }

    override fun updateStripes(stripeConfig: PlaybackPreview.StripesConfig, stripes: List<PlaybackPreview.Stripe>, posMs: Long?, reset: Boolean) {
        // Sizes the view to one stripe's width and height before the data is handed to the
        // provider.
        previewThumbnail?.let { ThumbnailUtils.setThumbnailDimensions(it.context, stripeConfig.stripeWidth, stripeConfig.stripeHeight, it) }
        // The provider's data is cleared only when reset is true; the live path passes false.
        if (reset) { seekThumbProvider.resetData() }
        seekThumbProvider.loadData(stripeConfig, stripes, posMs)
    }

    override fun loadThumbForPos(posMs: Long) {
        // Loading does not happen here; the position goes to the throttled subscription set up in
        // init.
        loadRequestsSubject.onNext(posMs)
    }


}
