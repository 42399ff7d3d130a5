/*
 * Draws a player's control overlay: play and pause, seek, a progress bar, skip-intro and
 * watch-credits/next-episode prompts, and live-stream controls, and hides the overlay after a
 * timeout. setPlayer registers the view for playback-state and play-when-ready callbacks, and the
 * progress TimeBar reports scrubbing here; these callbacks, together with touches, drive
 * showAllControls, hideAllControls and updateProgress. Progress is refreshed by a runnable that
 * re-posts itself, every 100 ms while playing with the bar visible and every second otherwise
 * until ENDED. Each refresh also checks the intro and credits windows in playbackConfig. Hiding
 * follows hideAtMs, an uptime deadline that touches, show calls and timeout changes move forward.
 * For live streams, positions are converted between programme-relative progress, epoch times and
 * stream positions using liveProgrammeStartMs and the player's live window start.
 */
package pl.draribex.ixdador.ui

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.TimeBar

import com.google.android.gms.cast.framework.CastButtonFactory
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.listener.OnPlayWhenReadyChangedListener
import com.ixdador.player.lib.listener.OnPlaybackStateChangedListener
import com.ixdador.player.lib.tracks.tracktype.ExoTrack

import java.util.concurrent.TimeUnit

import kotlin.math.max

import pl.draribex.lib.redgalaxyplayer.R
import pl.draribex.lib.redgalaxyplayer.databinding.ControlsViewBinding
import pl.draribex.ixdador.models.ControlsPlaybackConfig
import pl.galverex.android.i18n.I18N

import timber.log.Timber

/**
 * Implements TimeBar.OnScrubListener so the playbackProgress bar reports drags directly to this
 * view; the two player listener interfaces take effect only after setPlayer registers them.
 */
@UnstableApi
class ControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), OnPlaybackStateChangedListener,
    OnPlayWhenReadyChangedListener, TimeBar.OnScrubListener {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ControlsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept as one stable instance so removeCallbacks can find and cancel the pending tick; a fresh
     * lambda per post could not be removed.
     */
    private val updateProgressRunnable: Runnable = Runnable { updateProgressAction() }
    private val hideAllControlsRunnable: Runnable = Runnable { hideAllControls() }

    private var player: IxdaDorPlayer? = null

    /**
     * When true, onPlayWhenReadyChanged sets canHide to playWhenReady, so the controls stay up
     * while paused.
     */
    var isAlwaysVisibleOnPause: Boolean = false
    /**
     * Gates the automatic and toggle hides in hideAllControls and toggleControlsVisibility;
     * forceHideAllControl itself ignores it.
     */
    private var canHide: Boolean = true

    /**
     * Deadline on the SystemClock.uptimeMillis clock; HIDE_AT_NO_SET (-1) is always in the past,
     * so hideAllControls treats it as expired and hides at once.
     */
    private var hideAtMs: Long = HIDE_AT_NO_SET
    /**
     * Playback position the next-episode countdown runs from; Long.MAX_VALUE until
     * updatePlaybackConfig copies creditsStartInMs into it.
     */
    private var creditsCountdownStartInMs = Long.MAX_VALUE
    /**
     * While false, the next credits tick recomputes creditsCountdownStartInMs from the current
     * position; it is cleared after a finished scrub and on a config change.
     */
    private var creditsCountdownStartMsUpdatedAfterSeek = false

    /**
     * DEFAULT_SHOW_TIMEOUT (4000 ms) is narrowed to Int for the factory, which both createDefault
     * and from use.
     */
    private val controlsAttrsFactory = ControlsViewAttributes.Factory(
        defaultShowTimeout = DEFAULT_SHOW_TIMEOUT.toInt(),
        skipIntroTextFallback = context.getString(R.string.playback_skipIntro),
        watchCreditsFallback = context.getString(R.string.playback_watchCredits),
        nextEpisodeWithCountdownStringResFallback = R.string.playback_nextEpisodeWitchCountDown,
        adMarkerColorFallback = -1,
        playerAdMarkerColorFallback = 0
    )
    /**
     * Replaced in useAttrs during init and by setShowTimeoutMs through copy; a showTimeoutMs of 0
     * or less turns auto-hide off in hideAllControlsAfterTimeout.
     */
    var controlsViewAttributes = controlsAttrsFactory.createDefault()

    private var playbackConfig = ControlsPlaybackConfig.INVALID

    private var isNextEpisodeAvailable = false

    /**
     * Refreshes the jump button at once; the credits prompt and auto-play pick up the new value on
     * the next progress tick.
     */
    fun setIsNextEpisodeAvailable(isNextEpisodeAvailable: Boolean) {
        this.isNextEpisodeAvailable = isNextEpisodeAvailable
        updateJumpToNextItemButton()
    }

    var nextEpisodeButtonOnClickHandler: () -> Unit = {}

    /**
     * The setter refreshes the button, so assigning null hides showRelatedItemsButton.
     */
    var relatedItemsButtonOnClickHandler: ((Player) -> Unit)? = null
        set(value) {
            field = value
            updateRelatedItemsButtonVisibility()
        }

    var playbackSettingsButtonOnClickHandler: ((Player) -> Unit)? = null
    /**
     * Created by startDebugMode and stopped and nulled by stopDebugMode.
     */
    private var extendedDebugTextViewHelper: ExtendedDebugTextViewHelper? = null
    /**
     * Once true, the credits prompts and next-episode auto-play stay suppressed until
     * resetControlsVisibilityFlags runs.
     */
    var wasWatchCreditsClicked = false

    private var isDebugModeEnabled = false
    /**
     * Remembers which player already has the debug tracks listener, so turning debug mode on again
     * does not add a second one to the same player.
     */
    private var tracksListenerPlayer: IxdaDorPlayer? = null
    var isLive = false

    /**
     * Epoch milliseconds of the live programme bounds; -1 means unset. notifyScrubMoved treats any
     * start of 0 or less as "no programme".
     */
    var liveProgrammeStartMs = -1L
    var liveProgrammeEndMs = -1L
    /**
     * Wall-clock time of the last throttled next-episode call; 0 lets the first call through.
     */
    private var playNextEpisodeTimeMillis: Long = 0

    /**
     * Subtracted from the live buffered position in updateProgressBar.
     */
    var delayToLiveEdge: Long = 0

    /**
     * useAttrs runs first so the theme's attributes, including the show timeout, are in place
     * before anything reads them; initViewControls then lays out the non-live state, with
     * playbackConfig still INVALID.
     */
    init {
        useAttrs(attrs)
        initOnClickListeners()
        initViewControls()
        initToolbarMenuItems()
    }

    /**
     * Only stores the flag when no player with an internal ExoPlayer is attached; setPlayer checks
     * the flag and starts debug mode later. The early return avoids restarting the helper.
     */
    fun enableDebugMode(isEnabled: Boolean) {
        if (isDebugModeEnabled == isEnabled) return
        if (isEnabled) startDebugMode(binding.debugTextview) else stopDebugMode()
        isDebugModeEnabled = isEnabled
    }

    fun enableNextAndPlayFromBeginningButtons(isEnabled: Boolean) {
        binding.jumpToNextItemButton.isEnabled = isEnabled
        binding.playFromBeginningButton.isEnabled = isEnabled
    }

    private var onSeekPositionListener: OnSeekPositionListener? = null
    var liveProgrammeEndListener: (() -> Unit)? = null

    fun setOnSeekPositionListener(onSeekPositionListener: OnSeekPositionListener) {
        this.onSeekPositionListener = onSeekPositionListener
    }

    /**
     * Drops the player and pending runnables. Player state listeners and the debug helper are released here.
     */
    fun destroy() {
        // Listeners are removed only from an attached player; isDebugModeEnabled is kept, so a
        // later setPlayer restarts debug mode.
        player?.also {
            stopDebugMode()
            it.removePlaybackStateListener(this)
            it.removePlayWhenReadyChangedListener(this)
        }
        player = null
        removeCallbacks()
    }

    /**
     * ACTION_DOWN cancels the pending hide while a finger is down, and ACTION_UP restarts the full
     * timeout; every event still goes on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) removeCallbacks(hideAllControlsRunnable)
        else if (ev.action == MotionEvent.ACTION_UP) hideAllControlsAfterTimeout()

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Hides regardless of canHide and clears the deadline, so a hide already posted to the queue
     * finds nothing to do.
     */
    internal fun forceHideAllControl() {
        Timber.d("forceHideAllControl()")
        binding.controlsContainer.visibility = View.GONE
        removeCallbacks(hideAllControlsRunnable)
        hideAtMs = HIDE_AT_NO_SET
    }

    fun hideAllControls() {
        Timber.d("hideAllControls() - enter")
        // Checks this view's own visibility, not controlsContainer's.
        val isVisible = visibility == View.VISIBLE
        if (!isVisible) {
            Timber.d("hideAllControls() - abort isVisible=$isVisible")
            return
        }

        // Time left until the deadline; if it is still ahead, for example 1500 ms, the hide is
        // re-posted for those 1500 ms instead of happening early.
        val hideAtMs = this.hideAtMs - SystemClock.uptimeMillis()
        if (hideAtMs <= 0) {
            if (canHide) forceHideAllControl()
        } else {
            removeCallbacks(hideAllControlsRunnable)
            postDelayed(hideAllControlsRunnable, hideAtMs)
        }
    }

    fun hideAllControlsAfterTimeout() {
        removeCallbacks(hideAllControlsRunnable)
        // Example: a 4000 ms timeout sets the deadline to now + 4000. When the view is detached,
        // only the deadline is stored; onAttachedToWindow schedules the hide again.
        if (controlsViewAttributes.showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + controlsViewAttributes.showTimeoutMs.toLong()
            if (isAttachedToWindow) {
                postDelayed(hideAllControlsRunnable, controlsViewAttributes.showTimeoutMs.toLong())
            }
        } else hideAtMs = HIDE_AT_NO_SET
    }

    /**
     * Every button routes into a private action here; a tap on touchReceiver toggles the overlay,
     * and the progress bar reports scrubbing through this view's TimeBar.OnScrubListener methods.
     */
    private fun initOnClickListeners() = with(binding) {
        skipIntroButton.setOnClickListener { skipIntro() }
        watchCreditsButton.setOnClickListener { watchCredits() }
        nextEpisodeButton.setOnClickListener { tryPlayNextEpisode() }
        playPauseButton.setOnClickListener { playPausePlayback() }
        playPauseBigButton.setOnClickListener { playPausePlayback() }
        seekBackButton.setOnClickListener { seekBy(-DEFAULT_SEEK_BY_MS) }
        seekForwardButton.setOnClickListener { seekBy(DEFAULT_SEEK_BY_MS) }
        playFromBeginningButton.setOnClickListener { playFromBeginning() }
        nextEpisodeButton.setOnClickListener { tryPlayNextEpisode() }
        jumpToNextItemButton.setOnClickListener { tryPlayNextEpisode() }
        liveButton.setOnClickListener { onLive() }
        showRelatedItemsButton.setOnClickListener { showRelatedItems() }
        playbackSettingsButton.setOnClickListener { showPlaybackSettings() }
        touchReceiver.setOnClickListener { toggleControlsVisibility() }
        playbackProgress.addListener(this@ControlsView)
    }

    private fun initToolbarMenuItems() {
        binding.toolbar.apply {
            inflateMenu(R.menu.redgalaxyplayer_menu)
            // Returning true marks the close click as consumed.
            menu.findItem(R.id.close_item).setOnMenuItemClickListener {
                closePlaybackListener.invoke()
                true
            }

            //Cast
            runCatching {
                // If the Cast route-button setup throws, the menu item is hidden and the error is
                // logged, so the toolbar still works without casting.
                CastButtonFactory.setUpMediaRouteButton(
                    context,
                    menu,
                    R.id.media_route_menu_item
                )
            }.onFailure {
                menu.findItem(R.id.media_route_menu_item).isVisible = false
                Timber.e(it)
            }
        }
    }

    private fun initViewControls() {
        updateControlsVisibility()
        updateRelatedItemsButtonVisibility()
        updateJumpToNextItemButton()
    }

    fun onLive() {
        // Does nothing while within the live-head tolerance, so tapping live at the edge causes no
        // seek.
        if (!isOnLiveHead()) player?.seekToDefaultPosition()
    }

    var closePlaybackListener: () -> Unit = {}

    private fun showPlaybackSettings() {
        player?.also {
            // Controls are hidden before the handler runs; with no player attached, nothing
            // happens.
            forceHideAllControl()
            playbackSettingsButtonOnClickHandler?.invoke(it)
        }
    }

    private fun showRelatedItems() {
        player?.also {
            // Pauses only in the PLAYING state before handing the player to the handler.
            if (isPlaying()) it.pause()
            relatedItemsButtonOnClickHandler?.invoke(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the progress loop, since onDetachedFromWindow removed its callbacks.
        updateAll()
        if (visibility == View.VISIBLE) hideAllControlsAfterTimeout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressRunnable)
        removeCallbacks(hideAllControlsRunnable)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        Timber.d("onPlayWhenReadyStateChanged $playWhenReady")
        // With isAlwaysVisibleOnPause, pausing (playWhenReady false) makes canHide false; either
        // change then shows the controls and restarts the timeout.
        canHide = if (isAlwaysVisibleOnPause) playWhenReady else true
        showAllControls()
    }

    override fun onPlaybackStateChanged(playbackState: Player.State) {
        Timber.d("onStateChanged playerState=$playbackState")
        // Goes through hideAllControls, so the deadline and canHide still apply at the end of
        // playback.
        if (playbackState == Player.State.ENDED) hideAllControls()
        updatePlayPauseButton()
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        // The label follows the scrub position; updateProgressBar leaves the label alone while
        // isInSeek is set.
        binding.progressTime.text = FastTimeFormatter.format(position, durationInMs)
        notifyScrubMoved(position)
    }

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        isInSeek = true
        binding.progressTime.text = FastTimeFormatter.format(position, durationInMs)
        onSeekPositionListener?.onStartSeeking()
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        isInSeek = false
        // A cancelled scrub leaves playback where it was and skips the seek listener.
        if (canceled) return
        // Live positions from the bar are programme-relative and are converted in seekOnLive; for
        // non-live content the bar position is the player position.
        if (isLive) seekOnLive(position) else player?.seekInternal(position)
        // Makes the credits countdown restart from the position just seeked to.
        creditsCountdownStartMsUpdatedAfterSeek = false
        updateProgress()
        onSeekPositionListener?.onStopSeeking()
    }

    /**
     * Only PLAYING counts, so during BUFFERING the play/pause buttons call play.
     */
    private fun isPlaying(): Boolean = player?.playbackState == Player.State.PLAYING

    private fun playFromBeginning() {
        if (isLive) {
            // Maps programme start to a stream position; for example, a programme starting 30 min
            // after the window start gives 1,800,000 ms, and a start before the window clamps to
            // 0.
            player?.seekInternal(progressToStreamPosition(0))
        } else {
            player?.seekInternal(0)
        }
    }

    private fun playPausePlayback() {
        when {
            isPlaying() -> player?.pause()
            else -> player?.play()
        }
        updatePlayPauseButton()
    }

    fun removeCallbacks() {
        removeCallbacks(updateProgressRunnable)
        removeCallbacks(hideAllControlsRunnable)
    }

    fun resetControlsVisibilityFlags() {
        wasWatchCreditsClicked = false
        wasShownControlsWhenIntroOrCreditsPartAppeared = false
    }

    fun seekBy(time: Int) {
        // The offset (±10,000 ms from the buttons) is added to currentPosition as is; with no
        // player or a null position, nothing happens.
        player?.currentPosition?.also { player?.seekInternal(it + time) }
    }

    fun seekOnLive(targetPos: Long) {

        // targetPos is programme-relative; for example, a programme starting 600,000 ms after the
        // window start and a target of 120,000 give 720,000.
        val timeShiftPosition = progressToStreamPosition(targetPos)
        val defaultPositionEpochMillis = player?.livePositions?.defaultPositionEpochMillis ?: 0L

        // The live default position converted to stream coordinates; with it at 900,000, the
        // 720,000 target is seeked directly. Targets at or past it jump to the default position,
        // unless playback is already on the live head.
        if (timeShiftPosition < (defaultPositionEpochMillis - getLiveStreamStartMs())) {
            player?.seekInternal(timeShiftPosition)
        } else if (!isOnLiveHead()) {
            player?.seekToDefaultPosition()
        }
    }

    fun setAgeRatingTextOrHideIfNull(text: String?) {
        // Hidden exactly when text is null.
        binding.ageRatingTextView.isVisible = text != null
        binding.ageRatingTextView.text = text
    }

    fun setPlayer(player: IxdaDorPlayer) {
        // Must be called on the main thread; Assertions.checkState throws otherwise. Passing the
        // same instance again does nothing.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        if (this.player === player) return

        // The old player loses its listeners and debug helper before the swap, so callbacks from
        // it stop reaching this view.
        this.player?.also {
            stopDebugMode()
            it.removePlaybackStateListener(this)
            it.removePlayWhenReadyChangedListener(this)
        }
        this.player = player
        player.addPlaybackStateListener(this)
        player.addPlayWhenReadyChangedListener(this)

        if (isDebugModeEnabled) startDebugMode(binding.debugTextview)
        updateAll()
    }

    fun setShowTimeoutMs(timeout: Int) {
        controlsViewAttributes = controlsViewAttributes.copy(showTimeoutMs = timeout)
        // Restarts the countdown with the new value only while the view is visible.
        if (visibility == View.VISIBLE) hideAllControlsAfterTimeout()
    }

    fun setThumbnailTranslationByPosition(position: Long, duration: Long) {
        val progressWidth = binding.playbackProgress.width
        // Fraction of the duration scaled to the bar width; for example, 30,000 of 120,000 on a
        // 1000 px bar gives 250 px.
        val propProgress = position.toFloat() / duration * progressWidth
        val currentProgressAbsoluteX = binding.playbackProgress.left.plus(propProgress)

        // Centres the preview over that point: with the bar's left at 40 and a 200 px preview, 40
        // + 250 - 100 = 190.
        val previewImageX = currentProgressAbsoluteX - (binding.preview.width / 2)
        binding.preview.translationX = previewImageX
    }

    fun showAllControls() {
        // Shows the container, refreshes progress and the button icon, and starts a fresh hide
        // timeout.
        binding.controlsContainer.visibility = View.VISIBLE
        updateAll()
        hideAllControlsAfterTimeout()
    }

    private fun skipIntro() {
        // The intro window in updateSkipIntroButton includes introEndInMs, so a seek exactly there
        // would keep the button shown; adding one second lands past it.
        val nextPlayerPosition = playbackConfig.introEndInMs + 1000
        player?.seekInternal(nextPlayerPosition)
    }

    private fun startDebugMode(textView: TextView) {
        player?.let { player ->
            player.internalExoPlayer?.let { exoPlayer ->
                if (tracksListenerPlayer !== player) {
                    // Keeps the helper's subtitleFormat set to the selected text track, or null
                    // when none is selected or it is not an ExoTrack.Text.
                    player.addTracksChangedListener { trackFormats ->
                        extendedDebugTextViewHelper?.subtitleFormat = trackFormats.textGroup.find {
                            it.isSelected
                        } as? ExoTrack.Text
                    }
                    tracksListenerPlayer = player
                }
                // Requires internalExoPlayer; without it, no helper is created.
                extendedDebugTextViewHelper = ExtendedDebugTextViewHelper(
                    player = exoPlayer,
                    textView = textView
                ).also { it.start() }
            }
        }
    }

    private fun stopDebugMode() {
        extendedDebugTextViewHelper?.stop()
        extendedDebugTextViewHelper = null
    }

    private fun throttlePlayNextEpisode(
        throttleMillis: Int,
        func: () -> Unit,
    ) {
        // Compares wall-clock time strictly. With the 1000 ms manual limit, clicks at t and t+600
        // run once; a click at t+1200 runs again. Manual and automatic calls share one timestamp.
        val isReady = System.currentTimeMillis() - playNextEpisodeTimeMillis > throttleMillis
        Timber.d("throttlePlayNextEpisode isReady: $isReady")
        if (isReady) {
            playNextEpisodeTimeMillis = System.currentTimeMillis()
            func()
        }
    }

    fun toggleControlsVisibility() {
        Timber.d("toggleControlsVisibility() - enter")
        // Checks controlsContainer, not this view; a visible container stays up when canHide is
        // false.
        if (binding.controlsContainer.visibility == View.VISIBLE) {
            if (canHide) forceHideAllControl()
        } else showAllControls()
    }

    private fun tryPlayNextEpisode() {
        // Clicks are ignored unless a next episode is available.
        if (isNextEpisodeAvailable) {
            throttlePlayNextEpisode(THROTTLE_MANUAL_PLAY_NEXT_EPISODE_MILLIS) {
                nextEpisodeButtonOnClickHandler()
            }
        }
    }

    private fun updateAll() {
        updateProgress()
        updatePlayPauseButton()
    }

    private fun updateControlsVisibility() = with(binding) {
        // Live streams without timeshift lose the seek and progress controls; the time label is
        // hidden for every live stream, and the live button appears only for live streams.
        val isVisible = if (isLive) playbackConfig.hasTimeshift else true
        centerButtonsContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
        playPauseButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        playFromBeginningButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        playbackProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
        progressTime.visibility = if (!isLive) View.VISIBLE else View.GONE
        liveButton.visibility = if (isLive) View.VISIBLE else View.GONE
    }

    /**
     * Makes the controls pop up once per entry into the intro or credits window, not on every
     * tick.
     */
    private var wasShownControlsWhenIntroOrCreditsPartAppeared = false
    private fun updateControlsVisibilityWhenSkipIntroOrWatchCredits(
        isInSkipIntroOrCreditsPart: Boolean,
    ) {
        if (isInSkipIntroOrCreditsPart) {
            if (!wasShownControlsWhenIntroOrCreditsPartAppeared) {
                if (binding.controlsContainer.visibility != VISIBLE) showAllControls()
                wasShownControlsWhenIntroOrCreditsPartAppeared = true
            }
        }
        // Clears only when both windows are left, read from the fields, so moving from intro
        // straight into credits does not re-trigger the pop-up.
        if (!isInCreditsPart && !isInSkipIntro) {
            wasShownControlsWhenIntroOrCreditsPartAppeared = false
        }
    }

    fun updateIsLive(isLive: Boolean) {
        this.isLive = isLive
        updateControlsVisibility()
    }

    private fun updateJumpToNextItemButton() {
        binding.jumpToNextItemButton.isVisible = isNextEpisodeAvailable
    }

    private fun updatePlayPauseButton() {
        Timber.d("updatePlayPauseButton isPlaying=${isPlaying()}")
        player?.also { player ->
            val newDrawableId = when (player.playbackState) {
                Player.State.PLAYING -> R.drawable.ic_player_pause
                Player.State.BUFFERING -> null
                else -> R.drawable.ic_player_play
            }
            newDrawableId?.also { drawableId ->
                post {
                    binding.playPauseButton.setImageResource(drawableId)
                    binding.playPauseBigButton.setImageResource(drawableId)
                }
            }
        }
    }

    fun updatePlaybackConfig(newValue: ControlsPlaybackConfig) {
        playbackConfig = newValue
        // A new config restarts the countdown bookkeeping and clears the watch-credits and pop-up
        // flags.
        creditsCountdownStartInMs = playbackConfig.creditsStartInMs
        creditsCountdownStartMsUpdatedAfterSeek = false
        updateControlsVisibility()
        resetControlsVisibilityFlags()
    }

    private fun updateProgress() {
        Timber.d("updateProgressBar enter")
        // Skipped when this view is hidden or detached; onAttachedToWindow restarts the loop.
        if (visibility != View.VISIBLE || !isAttachedToWindow) {
            Timber.d("updateProgressBar abort")
            return
        }
        // Cancels the queued tick before running one at once, because the action re-posts itself
        // and would otherwise leave two loops running.
        removeCallbacks(updateProgressRunnable)
        updateProgressAction()
    }

    private fun updateProgressAction() {
        player?.also { player ->
            val progress = player.currentPosition!!
            val isControlVisible = binding.controlsContainer.visibility == View.VISIBLE
            val isProgressVisible = binding.playbackProgress.visibility == View.VISIBLE

            // Fires on every tick once window start plus position passes the programme end in
            // epoch time.
            if (isLive && liveProgrammeEndMs > 0 && (getLiveStreamStartMs() + progress) > liveProgrammeEndMs) {
                liveProgrammeEndListener?.invoke()
            }

            // Bar and live-button updates run only while the controls are visible.
            if (isControlVisible) {
                if (isProgressVisible) updateProgressBar(player, progress)
                if (isLive) {
                    val isOnLiveHead = isOnLiveHead()
                    updateSeekButtonsForLive(isOnLiveHead)
                    updateLiveButton(isOnLiveHead)
                }
            }

            // Intro and credits checks run even when the controls are hidden, so their prompts can
            // appear and pop up the controls.
            updateSkipIntroButton(player, progress)
            updateWatchCreditsNextEpisode(progress)

            removeCallbacks(updateProgressRunnable)
            // 100 ms while playing with the bar visible, 1 s otherwise; at ENDED the loop stops
            // until the next updateProgress call.
            if (isPlaying() && isProgressVisible) {
                postDelayed(updateProgressRunnable, 100)
            } else if (player.playbackState != Player.State.ENDED) {
                postDelayed(updateProgressRunnable, 1_000)
            }
        }
    }

    /**
     * -1 when the player has no live positions.
     */
    private fun getLiveStreamStartMs(): Long = player?.livePositions?.windowStartEpochMillis ?: -1

    /**
     * Example: epoch 10:05 with the programme start at 10:00 gives 300,000 ms of progress.
     */
    fun epochToProgress(value: Long): Long = value - liveProgrammeStartMs
    /**
     * Programme-relative progress to stream position: start + progress - window start, clamped at
     * 0.
     */
    fun progressToStreamPosition(progress: Long): Long =
        max(0, liveProgrammeStartMs + progress - getLiveStreamStartMs())

    private fun getCurrentLiveOffset(): Long =
        player?.getLiveEdgeOffsetMs(allowApproximate = true) ?: 0L

    /**
     * The range runs from Long.MIN_VALUE to 15,000, so any offset up to 15 s counts as live. A
     * missing offset becomes 0, which also counts.
     */
    private fun isOnLiveHead(): Boolean {
        val min = LIVE_INDICATION_TOLERANCE_OFFSET_RANGE_MS.first
        val max = LIVE_INDICATION_TOLERANCE_OFFSET_RANGE_MS.last

        val currentLiveOffset = getCurrentLiveOffset()
        return currentLiveOffset in min..max
    }

    fun updateLiveButton(isOnLiveHead: Boolean = isOnLiveHead()) {
        binding.liveButton.isEnabled = !isOnLiveHead
    }

    private fun isOnTimeshiftEdgeOrProgrammeStart(): Boolean {

        // Without timeshift, or with no position, back-seeking is never blocked here.
        if (!playbackConfig.hasTimeshift) {
            return false
        } else {
            val currentProgramPosition = player?.currentPosition ?: return false

            // True within 15 s after the programme start in stream coordinates; for example, with
            // the programme start at stream position 1,800,000, any position up to 1,815,000
            // disables seek back.
            return currentProgramPosition in Long.MIN_VALUE..
                    (progressToStreamPosition(0) + LIVE_INDICATION_TOLERANCE_MS)
        }
    }

    private fun updateSeekButtonsForLive(isOnLiveHead: Boolean = isOnLiveHead()) {
        // Forward seeking is off on the live head; back seeking is off at the programme start
        // edge.
        binding.seekForwardButton.isEnabled = !isOnLiveHead
        binding.seekBackButton.isEnabled = !isOnTimeshiftEdgeOrProgrammeStart()
    }

    private fun getLiveProgrammeDurationMs(): Long {
        // Positive only when both bounds are set and end > start; updateProgressBar needs this
        // before using programme scaling.
        return liveProgrammeEndMs - liveProgrammeStartMs
    }

    private fun updateProgressBar(player: Player, progress: Long) {
        val (duration, bufferPosition, position) =
            if (isLive && getLiveProgrammeDurationMs() > 0L) {
                val bufferPosition =
                    getLiveStreamStartMs() + player.duration!! - liveProgrammeStartMs - delayToLiveEdge
                val duration = getLiveProgrammeDurationMs()
                Triple(duration, bufferPosition, getLiveStreamStartMs() + progress - liveProgrammeStartMs)
            } else {
                Triple(
                    player.duration!!,
                    player.bufferedPosition!!,
                    progress
                )
            }

        binding.playbackProgress.setDuration(duration)
        binding.playbackProgress.setBufferedPosition(bufferPosition)
        binding.playbackProgress.setPosition(position)
        // Stored so scrub labels use the same scale as the bar.
        durationInMs = duration

        // Formats the raw progress, not the programme-relative position; for live streams the
        // label is hidden by updateControlsVisibility.
        if (!isInSeek) binding.progressTime.text = FastTimeFormatter.format(progress, duration)
    }

    /**
     * True between scrub start and stop; it keeps the label on the scrub value and blocks
     * next-episode auto-play.
     */
    var isInSeek: Boolean = false
    /**
     * Last duration given to the bar; -1 before the first update.
     */
    var durationInMs: Long = -1L

    private fun notifyScrubMoved(position: Long) {
        // For a programme, live or catch-up, the listener gets an absolute epoch time.
        // liveProgrammeStartMs <= 0 means no programme start is set, so the raw position is passed.
        val seekPosition = if (liveProgrammeStartMs > 0) {
            liveProgrammeStartMs + position
        } else position
        onSeekPositionListener?.onMoveSeeking(seekPosition)
        // Live streams use the programme duration so the preview follows the bar's scale; the
        // preview does not move when the duration is null.
        val duration = if (isLive) getLiveProgrammeDurationMs() else player?.duration
        duration?.let { setThumbnailTranslationByPosition(position, it) }
    }

    private fun updateRelatedItemsButtonVisibility() {
        binding.showRelatedItemsButton.isVisible = relatedItemsButtonOnClickHandler != null
    }

    private fun updateSkipIntroButton(player: Player, progress: Long) {
        val introStartInMs = playbackConfig.introStartInMs
        val introEndInMs = playbackConfig.introEndInMs

        // The window includes both ends; the UI changes below are posted to the main queue.
        isInSkipIntro = progress in introStartInMs..introEndInMs
        post {
            binding.skipIntroButton.isVisible = isInSkipIntro
            updateControlsVisibilityWhenSkipIntroOrWatchCredits(isInSkipIntro)
        }
    }

    private var isInSkipIntro = false

    private var isInCreditsPart = false
    private fun updateWatchCreditsNextEpisode(progress: Long) {
        val creditsStartInMs = playbackConfig.creditsStartInMs
        // True only when credits start is positive and strictly before progress, so a
        // creditsStartInMs of 0 or less disables the prompt.
        isInCreditsPart = creditsStartInMs in 1 until progress

        val shouldShowCreditsAndNextEpisode = isInCreditsPart &&
                wasWatchCreditsClicked.not() &&
                isNextEpisodeAvailable

        if (shouldShowCreditsAndNextEpisode) {
            if (creditsCountdownStartMsUpdatedAfterSeek.not()) {
                // Set on the first tick after a reset. When playback simply runs into the credits,
                // this is the position just past creditsStartInMs; after a seek to 1,250,000 with
                // credits at 1,200,000, it is 1,250,000.
                creditsCountdownStartInMs = maxOf(progress, playbackConfig.creditsStartInMs)
                creditsCountdownStartMsUpdatedAfterSeek = true
            }

            // Whole seconds left of the 15 s countdown: at 1,253,500 it is (1,265,000 - 1,253,500)
            // / 1000 = 11.
            val secondsCounter =
                (creditsCountdownStartInMs + NEXT_EPISODE_START_TIME - progress).div(
                    1000
                )
            // At zero or below, the label keeps its last number.
            if (secondsCounter > 0) {
                binding.nextEpisodeButton.text = I18N.getI18NString(
                    controlsViewAttributes.nextEpisodeWithCountdownStringRes,
                    secondsCounter
                )
            }

            // Ticks every 100 ms keep this true after the countdown ends; the 2000 ms throttle
            // keeps the handler from running more than once every two seconds.
            val shouldPlayNextEpisodeAuto = secondsCounter <= 0 &&
                    wasWatchCreditsClicked.not() &&
                    isInSeek.not() && isNextEpisodeAvailable

            if (shouldPlayNextEpisodeAuto) {
                throttlePlayNextEpisode(THROTTLE_AUTO_PLAY_NEXT_EPISODE_MILLIS) {
                    nextEpisodeButtonOnClickHandler()
                }
            }
        }
        post {
            binding.nextEpisodeButton.isVisible = shouldShowCreditsAndNextEpisode
            binding.watchCreditsButton.isVisible = shouldShowCreditsAndNextEpisode
            updateControlsVisibilityWhenSkipIntroOrWatchCredits(isInCreditsPart)
        }
    }

    private fun watchCredits() {
        // Hides both prompts at once; later ticks keep them hidden, because the flag makes
        // shouldShowCreditsAndNextEpisode false.
        wasWatchCreditsClicked = true
        binding.watchCreditsButton.visibility = View.GONE
        binding.nextEpisodeButton.visibility = View.GONE
    }

    private fun useAttrs(attrs: AttributeSet?) {
        // Reads the ControlsView attributes from the XML and theme; the TypedArray is recycled
        // once the values have been copied into controlsViewAttributes.
        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ControlsView, 0, 0)

        controlsViewAttributes = controlsAttrsFactory.from(styledAttributes)

        binding.skipIntroButton.text =
            I18N.getI18NString(controlsViewAttributes.skipIntroText)
        binding.watchCreditsButton.text =
            I18N.getI18NString(controlsViewAttributes.watchCreditsText)
        binding.playbackProgress.setAdMarkerColor(controlsViewAttributes.adMarkerColor)
        binding.playbackProgress.setPlayedAdMarkerColor(controlsViewAttributes.playerAdMarkerColor)

        styledAttributes.recycle()
    }

    fun setTitle(newTitle: String) {
        binding.title.text = newTitle
    }

    fun setEpisodeNumberTitle(text: String) {
        binding.episodeNumber.text = text
    }

    fun getPreviewImageView(): ImageView {
        return binding.preview
    }

    fun updateFavouriteMenuItem(block: (MenuItem) -> Unit) {
        // Looks the item up on each call and lets the caller change it in place.
        val menuItem = binding.toolbar.menu.findItem(R.id.add_to_favourites_item)
        block.invoke(menuItem)
    }

    fun setScaleGestureListener(listener: ScaleGestureDetector.OnScaleGestureListener?) {
        // Scaling is read on touchReceiver, the same view that toggles visibility on tap.
        binding.touchReceiver.scaleGestureListener = listener
    }

    companion object {
        /**
         * The 15 s tolerance is used both for the live-head range and for the programme-start edge
         * of back-seeking.
         */
        const val LIVE_INDICATION_TOLERANCE_MS = 15000L
        const val THROTTLE_MANUAL_PLAY_NEXT_EPISODE_MILLIS = 1000
        const val THROTTLE_AUTO_PLAY_NEXT_EPISODE_MILLIS = 2000

        val LIVE_INDICATION_TOLERANCE_OFFSET_RANGE_MS =
            (Long.MIN_VALUE..LIVE_INDICATION_TOLERANCE_MS)

        /**
         * Length of the next-episode countdown: 15,000 ms from creditsCountdownStartInMs.
         */
        val NEXT_EPISODE_START_TIME = TimeUnit.SECONDS.toMillis(15)
        const val HIDE_AT_NO_SET = -1L
        val DEFAULT_SHOW_TIMEOUT = TimeUnit.SECONDS.toMillis(4)
        const val DEFAULT_SEEK_BY_MS = 10_000
    }
}
