/*
 * Plays a downloaded video full screen and reports playback events and bookmarks through
 * OfflineVideoPresenter, whose listener callbacks this activity implements. A start begins with
 * OfflinePlaybackParams read from the launching intent. The first onStart asks the presenter to
 * load bookmarks, and later starts resume from the position saved in onStop. startPlayer builds a
 * fresh player, wires views and listeners, then loads and plays the source. The player lives only
 * between startPlayer and onStop, and every report carries the shared videoTechnicalParameters,
 * which startPlayer and the analytics listener keep updated.
 */
package pl.prilatro.obvolor.portal.activities.offlinevideo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import com.ixdador.player.lib.DataSourceDescription
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.offline2.GalverexMediaDownloads
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.NoneTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import pl.draribex.foapp.app.ResUtils
import pl.draribex.foapp.app.StringUtils
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetAudioAndSubsLanguagesForPlayerUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetAudioLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetSubtitlesLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subtitles.GetSubtitlesSizeUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.view.mobile.databinding.PlaybackOttFragmentBinding
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.GlobalTrackFilter
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.PlayerAudioAndSubsLanguageSelector
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.TrackFilter
import pl.draribex.foapp.view.mobile.gui.util.AnalyticUtils
import pl.draribex.ixdador.ui.SubtitlesLayout
import pl.draribex.ixdador.ui.createScaleGestureListener
import pl.prilatro.obvolor.portal.R
import timber.log.Timber

@OptIn(UnstableApi::class)
class OfflineVideoActivity : AppCompatActivity(), OfflineVideoPresenter.OfflineVideoListener {

    /**
     * Created with the activity. The listener is attached in onCreate and onStart and detached in
     * onStop, so callbacks only reach a started activity.
     */
    private val presenter = OfflineVideoPresenter()

    /**
     * Non-null only from setupPlayer until onStop releases it. Every use goes through a null check
     * for that reason.
     */
    private var player: IxdaDorPlayer? = null
    /**
     * Null until the first onStop stores the playback position in milliseconds. A later onStart
     * then resumes from it directly instead of loading bookmarks again.
     */
    private var savedPlayerPosition: Long? = null

    private lateinit var binding: PlaybackOttFragmentBinding
    private var trackFilter: TrackFilter = GlobalTrackFilter

    /**
     * Set by closePlayer before finish(). A PAUSED state that arrives while closing is reported as
     * STOP_PLAYING rather than PAUSE_PLAYING.
     */
    private var isClosing = false
    /**
     * Reset by every startPlayer so the preferred audio and subtitle languages are applied once,
     * on the first non-empty track list of each new player.
     */
    private var languagesInitialized = false

    /**
     * One mutable object shared by all event reports. contentUrl is set per start, and bitrate and
     * resolution follow the current downstream format.
     */
    private val videoTechnicalParameters = VideoTechnicalParameters()

    private val getSubtitlesSize: GetSubtitlesSizeUseCase by inject()
    private val getLangsForPlayer: GetAudioAndSubsLanguagesForPlayerUseCase by inject()
    private val setAudioLanguage: SetAudioLanguageUseCase by inject()
    private val setSubtitlesLanguage: SetSubtitlesLanguageUseCase by inject()
    private val applicationOpenEventUseCase: ApplicationOpenEventUseCase by inject()

    private val disposables = CompositeDisposable()

    /**
     * Runs the use case on the io scheduler and logs any error. The subscription is held in
     * disposables so onDestroy cancels it.
     */
    private fun applicationOpenEvent() {
        applicationOpenEventUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    /**
     * The flag must be set before finish() so that state changes fired while the activity shuts
     * down are classified as stops.
     */
    override fun closePlayer() {
        isClosing = true
        finish()
    }

    /**
     * Called for fresh starts, for resumes from onStart and from the bookmark prompt, with
     * watchedTimeMillis as the start offset. When the intent has no params, a player is still
     * built and wired but nothing is loaded.
     */
    override fun startPlayer(watchedTimeMillis: Long) {
        Timber.d("startPlayer()")
        languagesInitialized = false
        val playbackParamsArg: OfflinePlaybackParams? =
            intent.extras?.getParcelable(OFFLINE_PLAYBACK_PARAMS)
        videoTechnicalParameters.contentUrl = playbackParamsArg?.sourceUri?.toString()

        setupPlayer()
        player?.let {
            setupSubViews(it)
            setupPlayerListeners(it)
        }
        playbackParamsArg?.let { startPlaying(it, watchedTimeMillis) }
    }

    /**
     * Falls back to -1 when the intent has no params or the params carry no mediaId.
     */
    override fun getProductId(): Int {
        return intent.extras?.getParcelable<OfflinePlaybackParams?>(OFFLINE_PLAYBACK_PARAMS)?.mediaId ?: -1
    }

    private fun hideChromecastButton() {
        binding.controls.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.media_route_menu_item)?.let { it.isVisible = false }
    }

    private fun hideFavoriteButton() {
        binding.controls.updateFavouriteMenuItem { it.isVisible = false }
    }

    /**
     * watchedTime is in seconds. It is shown formatted and converted for startPlayer, so a 90 s
     * bookmark starts at 90000 ms. Controls stay hidden until one of the two choices is clicked.
     */
    override fun showWatchedBookmarkStartAtBackground(watchedTime: Long) {
        binding.playFromBookmark.text = getString(
            R.string.video_start_from_bookmark_offline,
            StringUtils.formatDurationFromSecondsWithNames(watchedTime.toInt(), true)
        )
        binding.playFromBeginning.text = getString(R.string.video_start_from_beginning_offline)
        binding.askUserAboutBookmark.visibility = View.VISIBLE
        binding.controls.visibility = View.GONE
        // Shared by both buttons. It hides the prompt and its background and restores the controls
        // before playback starts.
        val onOptionSelected: () -> Unit = {
            binding.askUserAboutBookmark.visibility = View.GONE
            binding.askUserAboutBookmarkBackground.visibility = View.GONE
            binding.controls.visibility = View.VISIBLE
        }
        binding.askUserAboutBookmark.findViewById<View>(R.id.playFromBeginning).setOnClickListener {
            onOptionSelected()
            startPlayer(0)
        }
        binding.askUserAboutBookmark.findViewById<View>(R.id.playFromBookmark).setOnClickListener {
            onOptionSelected()
            startPlayer(watchedTime * 1000)
        }

    }

    /**
     * Window flags are set before the content view is inflated. Both menu items are hidden right
     * after binding, because the toolbar lives inside the inflated controls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowParameters()
        binding = DataBindingUtil.setContentView(this, R.layout.playback_ott_fragment)
        hideChromecastButton()
        hideFavoriteButton()

        presenter.attachListener(this)
    }

    override fun onDestroy() {
        // Cancels pending language lookups and open-event reports so their callbacks cannot touch
        // views after destruction.
        disposables.dispose()
        removeSubtitlesView(binding.subtitles)

        super.onDestroy()
    }

    /**
     * Reports ERROR_WHILE_PLAYING with the numeric error code and the current position, or -1 when
     * no player exists.
     */
    private fun onError(playbackError: PlaybackError) {
        Timber.i("onError: ${playbackError.errorCode.category.name}")

        val errorInfo = playbackError.errorCode.toString()
        showDebugToast(errorInfo)
        val trackingId = playbackError.errorCode.category.name
        presenter.reportEvent(
            EventType.ERROR_WHILE_PLAYING,
            videoTechnicalParameters,
            player?.currentPosition ?: -1,
            playbackError.errorCode.number.toString()
        )
    }

    /**
     * Every non-error report goes through here with no extra value, the shared technical
     * parameters and the position, or -1 without a player.
     */
    private fun onReportableEvent(eventType: EventType) =
        presenter.reportEvent(eventType, videoTechnicalParameters, player?.currentPosition ?: -1, null)

    /**
     * onRestart runs only when a stopped activity comes back, so the open event is reported on
     * returns, not on first creation.
     */
    override fun onRestart() {
        super.onRestart()
        applicationOpenEvent()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachListener(this)

        // Chooses the start path: first start leads to loadWatchedBookmarks on the presenter, and
        // any later start resumes at the position saved by onStop.
        savedPlayerPosition.let { lastPosition ->
            if (lastPosition == null) {
                presenter.loadWatchedBookmarks()
            } else {
                startPlayer(lastPosition)
            }
        }
    }

    /**
     * Detaching first keeps the presenter from calling back into a stopping activity.
     */
    override fun onStop() {
        presenter.detachListener()

        player?.apply {
            // Position is captured before stop() and release so the next onStart can resume from
            // it.
            savedPlayerPosition = currentPosition

            stop()
            binding.controls.destroy()
            releasePlayer()
        }
        player = null

        super.onStop()
    }

    override fun getExternalContentStorage(): ArrayList<String> {
        return ArrayList()
    }

    override fun getInternalContentStorage(): String {
        return ""
    }


    /**
     * Applies the chosen track, then persists its language as the preference. For a real track
     * with no language an empty string is stored, and for a none-track its label is stored.
     */
    private fun onTrackSettingsChanged(track: Track) {
        player?.setTrack(track)
        if (track is Track.Audio) {
            val language = when (track) {
                is ExoTrack.Audio -> track.language ?: ""
                is NoneTrack.Audio -> track.label
            }
            setAudioLanguage(language)
                    .fireAndForget("setAudioLanguage")
        }
        if (track is Track.Text) {
            val language = when (track) {
                is ExoTrack.Text -> track.language ?: ""
                is NoneTrack.Text -> track.label
            }
            setSubtitlesLanguage(language)
                    .fireAndForget("setSubtitlesLanguage")
        }
    }

    /**
     * With a live player, the position is passed to the presenter in whole seconds, truncated, so
     * 125400 ms becomes 125. closePlayer is called directly only when no player exists.
     */
    private fun saveBookmarkAndFinish() {
        if (player != null) {
            player?.currentPosition?.let { timeInMillis ->
                presenter.saveWatchedBookmarks((timeInMillis / 1000).toInt())
            }
        } else {
            closePlayer()
        }
    }

    /**
     * Back navigation is routed through the bookmark path instead of the default finish.
     */
    override fun onBackPressed() {
        saveBookmarkAndFinish()
    }

    /**
     * The use case value is a percentage of screen height, so 5 becomes a fraction of 0.05.
     */
    private fun setSubtitlesSize(aSubtitlesLayout: SubtitlesLayout) {
        aSubtitlesLayout.setupSubtitlesSizeByScreenHeightFraction(
            getSubtitlesSize(ResUtils.isTablet()).toFloat() / 100
        )
    }

    /**
     * Must run after setupPlayer. Otherwise player is null and the subtitle view is never
     * attached.
     */
    private fun setSubtitlesView(subtitlesLayout: SubtitlesLayout) {
        setSubtitlesSize(subtitlesLayout)
        player?.addSubtitleView(subtitlesLayout.subtitleView)
    }

    private fun removeSubtitlesView(subtitlesLayout: SubtitlesLayout) {
        player?.removeSubtitleView(subtitlesLayout.subtitleView)
    }

    /**
     * The data source factory comes from the offline download provider, so the media is read from
     * downloaded content. A surface is attached only if the SurfaceView already has a holder.
     */
    private fun setupPlayer() {
        player = IxdaDorPlayer(
            application = application,
            dataSourceFactory = GalverexMediaDownloads.offlineProvider.dataSourceFactory
        )
        player!!.initializePlayer()
        binding.videoSurface.holder?.let(player!!::setSurfaceHolder)
        setupPlayerListenerForVideoSizeChanges()
    }

    /**
     * Registers state, analytics, error and track listeners on a freshly built player. These
     * callbacks drive event reporting, the end-of-video bookmark and the first language selection.
     */
    private fun setupPlayerListeners(player: IxdaDorPlayer) {
        player.addPlaybackStateListener { state ->
            when (state) {
                Player.State.BUFFERING -> {
                    onReportableEvent(EventType.BUFFERING_WHILE_PLAYING)
                }
                Player.State.PLAYING -> {
                    onReportableEvent(EventType.START_PLAYING)
                }
                Player.State.PAUSED -> {
                    if (isClosing) {
                        onReportableEvent(EventType.STOP_PLAYING)
                    } else {
                        onReportableEvent(EventType.PAUSE_PLAYING)
                    }
                }
                // At the natural end, a stop is reported and the bookmark is saved just as for
                // back navigation.
                Player.State.ENDED -> {
                    Timber.d("=== obvoLorPlayer state changed to STATE_ENDED")
                    onReportableEvent(EventType.STOP_PLAYING)
                    saveBookmarkAndFinish()
                }
                else -> Timber.d("obvoLorPlayer state changed to ${state.name}")
            }
        }
        // Keeps the technical parameters in step with the format being loaded. A missing format
        // yields a null bitrate and a resolution built from 0 by 0.
        player.addAnalyticsListener(object : AnalyticsListener {
            override fun onDownstreamFormatChanged(
                eventTime: AnalyticsListener.EventTime,
                mediaLoadData: MediaLoadData
            ) {
                val format: Format? = mediaLoadData.trackFormat
                videoTechnicalParameters.videoBitRate = format?.bitrate
                videoTechnicalParameters.videoResolution =
                    AnalyticUtils.getResolutionString(format?.width ?: 0, format?.height ?: 0)
            }
        })
        player.addPlaybackErrorListener { playbackError ->
            Timber.e(playbackError, "Playback error: ${playbackError.errorCode}")
            onError(playbackError)
        }
        // Audio, video, text and speed groups are merged for the settings panel.
        player.addTracksChangedListener { trackGroupInformation ->
            val tracks = trackGroupInformation.audioGroup +
                    trackGroupInformation.videoGroup +
                    trackGroupInformation.textGroup +
                    trackGroupInformation.speedGroup
            // The list is submitted before the empty check, so the panel is also cleared when no
            // tracks exist.
            binding.settings.submitTrackList(trackFilter.filter(tracks))
            if (tracks.isEmpty()) {
                return@addTracksChangedListener
            }
            if (languagesInitialized.not()) {
                Timber.d("onTracksChanged languagesInitialized == false")
                languagesInitialized = true
                // The flag is set before the asynchronous lookup. A second track change during the
                // lookup therefore cannot start another selection.
                getLangsForPlayer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { config ->
                            val (audio, subs) = PlayerAudioAndSubsLanguageSelector.select(
                                config = config,
                                supportedAudios = trackGroupInformation.audioGroup,
                                supportedSubtitles = trackGroupInformation.textGroup
                            )
                            audio?.let(player::setTrack)
                            subs?.let(player::setTrack)
                        },
                        onError = Timber::e
                    )
                    .addTo(disposables)
            }
        }
    }

    /**
     * Connects the settings panel, subtitles, controls and pinch-zoom gestures to the new player.
     * Closing from the controls takes the same bookmark path as back navigation.
     */
    private fun setupSubViews(player: IxdaDorPlayer) {
        binding.settings.onSettingsChangedEventListener = this@OfflineVideoActivity::onTrackSettingsChanged

        setSubtitlesView(binding.subtitles)
        binding.controls.setPlayer(player)
        binding.controls.playbackSettingsButtonOnClickHandler = {
            if (binding.settings.visibility != View.VISIBLE)
                binding.settings.visibility = View.VISIBLE
        }
        binding.controls.isAlwaysVisibleOnPause = true
        binding.controls.closePlaybackListener = {
            saveBookmarkAndFinish()
        }

        binding.controls.setScaleGestureListener(
            createScaleGestureListener(binding.videoFrame, binding.controls)
        )
    }

    /**
     * Keeps the video frame's aspect ratio in step with the stream. For example, 1920 by 1080 with
     * a pixel ratio of 1 gives about 1.78, and a zero dimension falls back to 1.
     */
    private fun setupPlayerListenerForVideoSizeChanges() {
        player?.addListener(object : androidx.media3.common.Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                val aspectRatio = if (videoSize.height == 0 || videoSize.width == 0) {
                    1f
                } else {
                    videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                }
                binding.videoFrame.setAspectRatio(aspectRatio)
            }
        })
    }

    /**
     * Keeps the screen on and requests sticky immersive full screen, so system bars stay hidden
     * and only reappear briefly on a swipe.
     */
    private fun setupWindowParameters() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * External subtitles and their MIME type are set only together, when the params carry a
     * subtitle map. The seek to watchedTime happens before play so playback starts at the
     * bookmark.
     */
    private fun startPlaying(playbackParams: OfflinePlaybackParams, watchedTime: Long) {
        player?.setDataSource(dataSourceDescription {
            sourceUri = playbackParams.sourceUri
            drmKeySetId = playbackParams.drmKeySetId
            mediaId = playbackParams.mediaId?.toString()
            customCacheKey = playbackParams.customCacheKey
            streamKeys = playbackParams.streamKeys

            if (playbackParams.subtitles != null) {
                externalSubtitles = playbackParams.subtitles
                subtitleMimeType = playbackParams.subtitleMimeType
            }
        })
        player?.seekInternal(watchedTime)
        player?.play()
    }

    private fun showDebugToast(info: String) {
    }

    /**
     * Passed through the intent under OFFLINE_PLAYBACK_PARAMS. The drmKeySetId, customCacheKey and
     * streamKeys it carries are handed to the player's data source unchanged.
     */
    @Parcelize
    data class OfflinePlaybackParams(
            val title: String,
            val sourceUri: Uri? = null,
            val drmKeySetId: ByteArray? = null,
            val mediaId: Int? = null,
            val customCacheKey: String? = null,
            val streamKeys: List<StreamKey>? = null,
            val subtitles: Map<String, String>? = null,
            val subtitleMimeType: DataSourceDescription.SubtitleMimeType = DataSourceDescription.SubtitleMimeType.VTT
    ) : Parcelable {
        /**
         * Takes a boxed Array<Byte> and copies it element by element into a ByteArray.
         * subtitleMimeType is left at its VTT default.
         */
        constructor(
                title: String,
                sourceUri: Uri,
                drmKeySetId: Array<Byte>,
                mediaId: Int,
                customCacheKey: String?,
                streamKeys: List<StreamKey>,
                subtitles: Map<String, String>
        ) : this(title, sourceUri,
                ByteArray(drmKeySetId.size) { idx -> drmKeySetId[idx] },
                mediaId,
                customCacheKey,
                streamKeys,
                subtitles
        )
    }

    companion object {
        const val OFFLINE_PLAYBACK_PARAMS = "OFFLINE_PLAYBACK_PARAMS"

        /**
         * Builds the explicit intent carrying the parcelable params, the only input startPlayer
         * and getProductId read.
         */
        fun start(context: Context, offlinePlaybackParams: OfflinePlaybackParams) {
            val intent = Intent(context, OfflineVideoActivity::class.java)
            intent.putExtra(OFFLINE_PLAYBACK_PARAMS, offlinePlaybackParams)
            context.startActivity(intent)
        }
    }
}
