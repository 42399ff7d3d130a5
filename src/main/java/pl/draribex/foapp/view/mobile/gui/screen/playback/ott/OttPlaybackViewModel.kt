/*
 * Drives OTT video playback for one screen on top of a single player object that is built when the
 * view model is constructed. loadPlaybackData fetches player config and playlist, plus a
 * seek-preview strip in parallel. onSuccessLoadPlayerConfigAndPlayList then either hands the
 * stream to a cast device or sets up thumbnails, analytics, bookmarks, the data source and a
 * video-session keep-alive, and starts playing. ottPlaybackData, resumePlaybackConfig,
 * isAutoPlayEnabled and isVideoSessionActiveOrDuringInitialization are shared across these steps.
 * pausePlayer records position and ends the session so that a later resumePlayer can re-fetch
 * config and restart. When playback ends, the next episode or programme is requested or a close
 * event is posted.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.view.SurfaceView
import android.widget.ImageView
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import com.ixdador.player.lib.DataSourceDescription
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import com.ixdador.player.lib.tracker.PlayerProgressTracker
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.NoneTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.app.ResUtils
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.draribex.foapp.apputils.livedata.postEvent
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.chromecast.CastMediaLoadRequestBuilder
import pl.draribex.foapp.chromecast.CastUtils
import pl.draribex.foapp.chromecast.CastWrapper
import pl.draribex.foapp.chromecast.SessionAvailabilityListener
import pl.draribex.foapp.chromecast.VideoSession
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.ixdador.ForceHttpSessionPingUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetAudioAndSubsLanguagesForPlayerUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetDomainLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.GetSupportedAudioLanguagesUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetAudioLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.language.SetSubtitlesLanguageUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayListUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlaybackPreviewUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.GetPlayerConfigUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.IsAgeRatingOverlayOnPlayerEnabledUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.SetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.drm.GetLicenseRequestHeadersUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.GetIxdaDorItemByIdAndTypeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetNextOttProgrammeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.IsTesterUseCase
import pl.draribex.foapp.domain.interactor.ixdador.subtitles.GetSubtitlesSizeUseCase
import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode
import pl.draribex.foapp.domain.model.player.Drm
import pl.draribex.foapp.domain.model.player.DrmScheme
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.PlaybackPreview
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.AgeRatingConverter
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.delegate.PlayableProgrammeDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.getLiveChannelId
import pl.draribex.foapp.view.mobile.gui.screen.playback.getMediaStartOffsetMs
import pl.draribex.foapp.view.mobile.gui.screen.playback.isCatchup
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlayableProgrammeState
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackConfigWithPreview
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.ResumePlaybackConfig
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.IPlayerAnalyticDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.PlayerAnalyticDelegateImpl
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw.NpawVideoDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.IPlayerBookmarkDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.PlayerBookmarkDelegateImpl
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.mediasource.MediaSourceDataSelector
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.DigitalSyndicationTrackFilter
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.GlobalTrackFilter
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.track.TrackFilter
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.videosession.VideoSessionKeeper
import pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail.ISeekThumbDelegate
import pl.draribex.foapp.view.mobile.gui.screen.playback.thumbnail.SeekThumbDelegateImpl
import pl.draribex.foapp.view.mobile.gui.util.UiDataFormatter
import pl.draribex.foapp.view.mobile.gui.util.UiRawData
import pl.draribex.foapp.view.mobile.gui.util.network.NetworkStateObserver
import pl.draribex.ixdador.ui.ControlsView
import pl.draribex.ixdador.ui.OnSeekPositionListener
import pl.draribex.ixdador.ui.SubtitlesLayout
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Media3's UnstableApi is an opt-in marker, so annotating the class carries that opt-in
 * requirement to code that uses it.
 */
@UnstableApi
class OttPlaybackViewModel(
    private val playbackVM: PlaybackViewModel,
    private val getPlayerConfig: GetPlayerConfigUseCase,
    private val getPlayList: GetPlayListUseCase,
    internal val getLicenseRequestHeaders: GetLicenseRequestHeadersUseCase,
    private val getSubtitlesSize: GetSubtitlesSizeUseCase,
    private val getIxdaDorItemByIdAndType: GetIxdaDorItemByIdAndTypeUseCase,
    private val playableProgrammeDelegate: PlayableProgrammeDelegate,
    private val getNextOttProgrammeUseCase: GetNextOttProgrammeUseCase,
    internal val getPlaybackPreview: GetPlaybackPreviewUseCase,
    private val getLangsForPlayer: GetAudioAndSubsLanguagesForPlayerUseCase,
    private val setAudioLanguage: SetAudioLanguageUseCase,
    private val setSubtitlesLanguage: SetSubtitlesLanguageUseCase,
    private val getDomainLanguageUseCase: GetDomainLanguageUseCase,
    private val getSupportedAudioLanguages: GetSupportedAudioLanguagesUseCase,
    private val endPerformanceTimerUseCase: EndPerformanceTimerUseCase,
    private val forceHttpSessionPingUseCase: ForceHttpSessionPingUseCase,
    private val isAgeRatingOverlayOnPlayerEnabledUseCase: IsAgeRatingOverlayOnPlayerEnabledUseCase,
    val setPlayerLostConnectionUseCase: SetPlayerLostConnectionDataUseCase,
    val isTester: IsTesterUseCase,
    networkStateObserver: NetworkStateObserver
) : BaseViewModel() {

    private var progressTracker: PlayerProgressTracker? = null
    /**
     * Set from the controls view and cleared by unsetViews. Its value is read once, when
     * seekThumbDelegate is first built, so that delegate keeps whatever reference was here at that
     * moment.
     */
    private var thumbnailContainer: ImageView? = null

    /**
     * Any Throwable from getting the shared cast context is logged and turns this into null. Every
     * cast path uses a safe call on it, so casting is then skipped rather than failing.
     */
    private val castWrapper = try {
        CastWrapper(CastContext.getSharedInstance(getApplication()))
    } catch (e: Throwable) {
        Timber.e(e)
        null
    }

    /**
     * Holds the fully loaded playback state. The wrapper property below reads and writes
     * LiveData.value, and setValue must run on the main thread; both assignments in this class
     * happen in subscribers observed on the main thread.
     */
    private val _ottPlaybackData = MutableLiveData<OttPlaybackData?>()
    private var ottPlaybackData: OttPlaybackData?
        get() = _ottPlaybackData.value
        set(value) {
            _ottPlaybackData.value = value
        }
    val ottPlaybackDataLiveData = _ottPlaybackData as LiveData<OttPlaybackData?>

    /**
     * Receives every track list after trackFilter has been applied, including empty lists.
     */
    private val _trackFormatsLiveData = MutableLiveData<Collection<Track>>()
    val trackFormatsLiveData = _trackFormatsLiveData as LiveData<Collection<Track>>

    /**
     * Reset by each loadPlaybackData. Stored language preferences are therefore applied once per
     * item, on the first track change that has any tracks.
     */
    private var languagesInitialized = false

    val onAnalyticsReadyEvent = SingleLiveEvent<Unit>()

    /**
     * Posts true when the splash board appears and false once IVI_BOARD_SHOWING_TIME_MS has
     * elapsed.
     */
    val togglePrePlaybackBoardVisibility = SingleLiveEvent<Boolean>()

    private val _videoAspectRatio = MutableLiveData<Float>()
    val videoAspectRatioLiveData: LiveData<Float> = _videoAspectRatio

    val closePlayerEvent = SingleLiveEvent<Unit>()

    val playEpisodeEvent = SingleLiveEvent<Int>()

    /**
     * Set true when a load starts, then mirrors the player state: true only while BUFFERING, false
     * for any other state.
     */
    val isLoadingLiveData = MutableLiveData(false)

    /**
     * Recomputed on every playback data change. It yields null for null data, for LIVE video, or
     * when the overlay setting is off; otherwise it holds the converted rating.
     */
    val ageRating = playbackVM.playbackDataLiveData.map { playbackData ->
        playbackData?.let {
            val isAgeRatingOverlayOnPlayerEnabled = isAgeRatingOverlayOnPlayerEnabledUseCase()
            val isNotLive =
                it.videoType != VideoType.LIVE
            if (isAgeRatingOverlayOnPlayerEnabled && isNotLive) {
                AgeRatingConverter.convert(it.ageRating)
            } else {
                null
            }
        }
    }

    /**
     * Emits only changes in connectivity. The upstream stays collected for 5 seconds after the
     * last collector leaves, so a quick resubscribe, such as across a configuration change, does
     * not restart it. shareIn has no replay here, so a new collector only sees the next change.
     */
    val isNetworkConnected: SharedFlow<Boolean> = networkStateObserver.observeNetworkConnection()
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000))

    /**
     * Gates resumePlayer, which returns early while this is true. stopSession, disposal of a load
     * or resume subscription, and a resume error set it false; a successful load sets it true.
     */
    private var isVideoSessionActiveOrDuringInitialization = true

    /**
     * pausePlayer sets this to whether the player was PLAYING at that moment. playItem and
     * resumePlayer only start playback when it is true, so content paused by the user stays paused
     * after a resume.
     */
    private var isAutoPlayEnabled = true

    private val bookmarkDelegate: IPlayerBookmarkDelegate = PlayerBookmarkDelegateImpl()
    private val seekThumbDelegate: ISeekThumbDelegate by lazy { createSeekThumbDelegateImpl() }

    /**
     * Cleared for digital-syndication programmes by configureAssetSpecificFeatures; onCatchupEnded
     * reads it.
     */
    private var isPlayingNextProgramAllowed = true
    private var trackFilter: TrackFilter = GlobalTrackFilter
    private val mediaSourceDataSelector = MediaSourceDataSelector()
    private var playerAnalyticDelegate: IPlayerAnalyticDelegate? = null
    /**
     * Keeps the source URL and DRM of the last successful load, plus the position saved by
     * pausePlayer. refreshHttpSessionAndResumePlayer rebuilds the data source from it.
     */
    private var resumePlaybackConfig: ResumePlaybackConfig = ResumePlaybackConfig.DEFAULT

    internal val playbackData: PlaybackData?
        get() = playbackVM.playbackData

    private val videoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            val videoAspectRatio =
                if (videoSize.height == 0 || videoSize.width == 0) {
                    1f
                } else {
                    // The pixel aspect ratio corrects non-square pixels. For example, 1440 × 1080
                    // with a ratio of 1.333 gives 1440 × 1.333 / 1080 ≈ 1.78, the same as 1920 ×
                    // 1080 with a ratio of 1.0.
                    videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
                }
            Timber.d(
                "onVideoSizeChanged: videoAspectRatio=$videoAspectRatio " +
                        "width=${videoSize.width} height=${videoSize.height} " +
                        "unappliedRotationDegrees=${videoSize.unappliedRotationDegrees} " +
                        "pixelWidthHeightRatio=${videoSize.pixelWidthHeightRatio}"
            )
            // postValue can be called from any thread. If several values arrive before the main
            // thread runs, observers only see the latest one.
            _videoAspectRatio.postValue(videoAspectRatio)
        }
    }

    /**
     * This must stay below videoListener. Property initializers run in declaration order, so
     * setupIxdaDorPlayer would otherwise register a listener that is still null.
     * castSessionAvailabilityListener is declared below because it reads this player.
     */
    private val ixdaDorPlayer = setupIxdaDorPlayer()
    /**
     * When a cast session becomes available after data has loaded, casting is tried from the
     * player's current position. The listener detaches itself once a load request has been handed
     * to the cast wrapper, whether or not that request later succeeds.
     */
    private val castSessionAvailabilityListener = SessionAvailabilityListener { isAvailable ->
        if (isAvailable) {
            ottPlaybackData?.let { playbackData ->
                if (tryCastAndClosePlayer(playbackData, ixdaDorPlayer.currentPosition)) {
                    castWrapper?.sessionAvailabilityListener = null
                }
            }
        }
    }

    /**
     * Falls back to 33000 ms when the platform settings or the value are absent.
     * getPlaybackPreview subtracts it from the current time for live previews.
     */
    internal val aneviaLiveDelay: Long
        get() = playbackVM.apiInfoUseCase()?.platformSettings?.liveDelayAnevia ?: 33_000

    /**
     * Falls back to 15000 ms when the platform settings or the value are absent.
     */
    internal val liveDelay: Long
        get() = playbackVM.apiInfoUseCase()?.platformSettings?.liveDelay ?: 15_000

    /**
     * Releases the previous delegate first, so only one analytics delegate stays attached to the
     * player across reloads. The ready event is posted only after the watch event has been
     * reported.
     */
    private fun setupPlayerAnalytics(ottPlaybackData: OttPlaybackData) {
        playerAnalyticDelegate?.releasePlayerAnalytics()
        playerAnalyticDelegate = PlayerAnalyticDelegateImpl(ixdaDorPlayer, ottPlaybackData).also {
            it.setupPlayerAnalytics()
            it.reportWatchEvent()
        }
        onAnalyticsReadyEvent.postEvent()
    }

    /**
     * Runs once, from the ixdaDorPlayer property initializer. The listeners registered here stay
     * for the player's lifetime, and they read whatever playbackData and trackFilter hold when
     * each event fires.
     */
    private fun setupIxdaDorPlayer(): com.ixdador.player.lib.Player {
        Timber.d("setupIxdaDorPlayer()")

        val player = IxdaDorPlayer(getApplication())

        player.initializePlayer()
        player.addListener(videoListener)
        // ENDED passes the current playbackData from playbackVM, which may be null, to
        // onPlaybackEnded for routing.
        player.addPlaybackStateListener { state ->
            isLoadingLiveData.postValue(state == com.ixdador.player.lib.Player.State.BUFFERING)
            if (state == com.ixdador.player.lib.Player.State.ENDED) {
                onPlaybackEnded(playbackData)
            }
        }

        player.addTracksChangedListener { tracksInfo ->
            val trackFormats = tracksInfo.run { audioGroup + videoGroup + textGroup + speedGroup }
            _trackFormatsLiveData.postValue(trackFilter.filter(trackFormats))

            // The filtered list, even an empty one, has already been posted. Returning here keeps
            // languagesInitialized false until real tracks arrive.
            if (trackFormats.isEmpty()) return@addTracksChangedListener

            // The flag is set before the async call, so later track changes for the same item
            // cannot trigger a second language fetch.
            if (!languagesInitialized) {
                Timber.d("onTracksChanged languagesInitialized == false")
                languagesInitialized = true

                // The audio and text lists come from the tracksInfo snapshot of this event. Only
                // the first track whose language equals the stored one is selected; if none match,
                // the player keeps its own choice.
                getLangsForPlayer().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onSuccess = { (audioLang, subsLang) ->
                        Timber.d("onTracksChanged languages: $audioLang, $subsLang")

                        tracksInfo.audioGroup
                            .firstOrNull { (it as? ExoTrack.Audio)?.language == audioLang }
                            ?.let(player::setTrack)

                        tracksInfo.textGroup
                            .firstOrNull { (it as? ExoTrack.Text)?.language == subsLang }
                            ?.let(player::setTrack)
                    },
                    onError = {
                        Timber.e(it)
                    }
                ).addTo(disposables)
            }
        }
        return player
    }

    /**
     * Besides attaching the player, this stores the preview ImageView. The lazy seek-thumbnail
     * delegate captures that view on first use, which can be the first seek or the stripe update
     * after a load, so calling this earlier gives the delegate a non-null view.
     */
    fun setControls(controlsView: ControlsView) {
        thumbnailContainer = controlsView.getPreviewImageView()
        // setupIxdaDorPlayer always builds a IxdaDorPlayer, so this cast holds.
        controlsView.setPlayer(ixdaDorPlayer as IxdaDorPlayer)
        setControlsSeekPositionListener(controlsView)
    }

    private fun setControlsSeekPositionListener(
        controlsView: ControlsView
    ) {
        // Forwards scrub gestures to the thumbnail delegate; onMoveSeeking passes the scrub
        // position so the thumbnail can be loaded for it.
        controlsView.setOnSeekPositionListener(
            object : OnSeekPositionListener {
                override fun onMoveSeeking(position: Long) {
                    seekThumbDelegate.loadThumbForPos(position)
                }

                override fun onStartSeeking() {
                    seekThumbDelegate.startSeek()
                }

                override fun onStopSeeking() {
                    seekThumbDelegate.stopSeek()
                }
            }
        )
    }

    /**
     * Applies the size before attaching the view, so the first cues are drawn at the configured
     * size.
     */
    fun setSubtitlesOutput(subtitlesLayout: SubtitlesLayout) {
        setSubtitlesSize(subtitlesLayout)
        ixdaDorPlayer.addSubtitleView(subtitlesLayout.subtitleView)
    }

    fun setSurfaceView(videoSurface: SurfaceView) {
        ixdaDorPlayer.setSurfaceHolder(videoSurface.holder)
    }

    private fun setSubtitlesSize(subtitlesLayout: SubtitlesLayout) {
        // The use case value is divided by 100 to give a fraction of screen height; for example, 5
        // becomes 0.05.
        val sizeInFractionOfScreenHeight = getSubtitlesSize(ResUtils.isTablet())
        val value = sizeInFractionOfScreenHeight.toFloat() / 100
        subtitlesLayout.setupSubtitlesSizeByScreenHeightFraction(value)
    }

    /**
     * Returns false when no request can be built, there is no cast wrapper, or load returns null.
     * It returns true as soon as a request is handed over, so true does not mean casting
     * succeeded. The result arrives later: success posts the close event, failure posts a
     * CAST_FAILED error.
     */
    private fun tryCastAndClosePlayer(
        ottPlaybackData: OttPlaybackData,
        startPositionInMs: Long? = null
    ): Boolean {
        Timber.d("tryCastAndClosePlayer")
        val mediaLoadRequestData = getCastMediaRequest(ottPlaybackData, startPositionInMs) ?: return false
        return castWrapper?.load(mediaLoadRequestData)?.apply {
            addStatusListener { remoteMediaClientResult ->
                if (remoteMediaClientResult.isSuccess) {
                    Timber.d("Sent cast request successfully")
                    closePlayer()
                } else {
                    val logString = CastUtils.getLogString(remoteMediaClientResult.statusCode)
                    val logMsg =
                        "Sending cast request failed code=${remoteMediaClientResult.statusCode} " +
                                "statusMsg=${remoteMediaClientResult.statusMessage} logMsg=$logString"
                    errorLiveData.postValue(AppException(AppException.Type.CAST_FAILED, logMsg))
                }
            }
        } != null
    }

    /**
     * Returns null for items that are not MediaDescriptionItem, which makes tryCastAndClosePlayer
     * report false.
     */
    private fun getCastMediaRequest(
        ottPlaybackData: OttPlaybackData,
        startPositionInMs: Long?
    ): MediaLoadRequestData? {
        val item = ottPlaybackData.playbackData.item as? MediaDescriptionItem ?: return null
        val videoSession = ottPlaybackData.playerConfig.videoSession.let {
            VideoSession(it.id, it.prolongUrl, it.prolongInterval, it.errorInterruptTime)
        }

        // The AVC DASH URL wins unless it is blank; for example, an empty dashAvcUrl falls through
        // to dashHevcUrl.
        val streamDashUrl = ottPlaybackData.playList.run {
            dashAvcUrl.takeUnless(String::isBlank)
                ?: dashHevcUrl
        }
        // Maps the domain DRM scheme to the string the cast request carries. Undefined and None
        // both send no scheme.
        val drmScheme = when (ottPlaybackData.playList.drm.scheme) {
            DrmScheme.ClearKey -> "clearkey"
            DrmScheme.Widevine -> "widevine"
            DrmScheme.Undefined -> null
            DrmScheme.None -> null
        }
        // Only episodes whose showEpisodeNumber is true get a formatted episode-number subtitle.
        // Every other item gets an empty string.
        val subtitle = when (item) {
            is Episode -> {
                item.takeIf(Episode::showEpisodeNumber)
            }
            else -> {
                null
            }
        }?.let { episode ->
            ResProvider.getString(R.string.episode_number, episode.episodeNumber)
        }.orEmpty()

        // An explicit position, such as the player's current position from the session listener,
        // takes priority over the media start offset of the playback data.
        return CastMediaLoadRequestBuilder()
            .setTitle(createProductTitle(item))
            .setSubtitle(subtitle)
            .setStreamDashUrl(streamDashUrl)
            .setPlaceholderUrl(item.bigBgImageUri)
            .setIsLiveStream(ottPlaybackData.playbackData.videoType == VideoType.LIVE)
            .setDomainLanguage(getDomainLanguageUseCase())
            .setProductId(item.id)
            .setProductType(item.type.name)
            .setDrmUrl(ottPlaybackData.playList.drm.url)
            .setVideoSession(videoSession)
            .setDrmScheme(drmScheme)
            .build(startPositionInMs ?: ottPlaybackData.getMediaStartOffsetMs())
    }

    /**
     * Programmes get their title combined with their since–till period through the UI formatter.
     * Any other item returns its plain title.
     */
    fun createProductTitle(item: PlaybackableItem): String = when (item) {
        is Programme -> {
            UiDataFormatter.createMetaData(
                ResProvider.get(),
                UiRawData.Text(item.title),
                UiRawData.Period(item.since, item.till)
            )
        }

        else -> item.title
    }

    /**
     * Must run before tracks arrive for a new item, because the track listener reads trackFilter.
     * Digital-syndication programmes get a filter built from their supported audio languages and
     * no automatic next programme; every other item resets to the global filter with
     * next-programme play allowed.
     */
    private fun configureAssetSpecificFeatures(item: PlaybackableItem) {
        val streamLocation = (item as? Programme)?.streamLocation
        if (streamLocation == StreamLocation.DIGITAL_SYNDICATION) {
            isPlayingNextProgramAllowed = false
            trackFilter = DigitalSyndicationTrackFilter(
                supportedAudioLanguages = getSupportedAudioLanguages(item)
            )
        } else {
            isPlayingNextProgramAllowed = true
            trackFilter = GlobalTrackFilter
        }
    }

    /**
     * A programme without a preview URL takes its live channel's URL onto itself; a lookup result
     * other than an OttLive gives it an empty URL. Live and programme previews are requested
     * for now minus aneviaLiveDelay, so with 33000 ms that is 33 s before now.
     */
    private fun getPlaybackPreview(item: PlaybackableItem): Single<PlaybackPreview> {
        val isLive = item is Live || item is Programme
        return (if (item.previewDataUrl.isEmpty() && item.type == IxdaDorItem.Type.OTT_PROGRAMME) {
            getIxdaDorItemByIdAndType((item as Programme).ottLiveId, IxdaDorItem.Type.OTT_LIVE)
                .map(PreviewUrlSource(item))
        } else {
            Single.just(item.previewDataUrl)
        }).flatMap { previewDataUrl ->
            if (ENABLE_LIVE_TYPE_PREVIEW && isLive) {
                getPlaybackPreview(previewDataUrl, System.currentTimeMillis() - aneviaLiveDelay, null)
            } else {
                // Items that are neither Live nor Programme request their preview with the URL
                // alone, without a timestamp.
                getPlaybackPreview(previewDataUrl)
            }
        }
    }

    /**
     * The maximum seek position exists only for LIVE video, where it is the player's default live
     * position in epoch milliseconds; other video types get null.
     */
    private fun createSeekThumbDelegateImpl() = SeekThumbDelegateImpl(
        context = getApplication(),
        playbackVM = this,
        previewThumbnail = thumbnailContainer,
        getMaxSeekPosMs = {
            if (playbackData?.videoType == VideoType.LIVE) {
                ixdaDorPlayer.livePositions?.defaultPositionEpochMillis
            } else {
                null
            }
        },
        disposables = disposables
    )

    /**
     * Returns null, with nothing to dispose, when no data has loaded or the item's own preview URL
     * is empty. This reads the item's URL directly, without the live-channel fallback that
     * getPlaybackPreview applies. On error the callback receives PlaybackPreview.EMPTY, so callers
     * always get exactly one callback per subscription.
     */
    fun loadLivePreviewForTime(
        timestamp: Long,
        startOffsetMs: Long?,
        previewCallback: (PlaybackPreview) -> Unit
    ): Disposable? {
        val previewDataUrl = ottPlaybackData?.playbackData?.item?.previewDataUrl.orEmpty()
        if (previewDataUrl.isEmpty()) return null
        return getPlaybackPreview(previewDataUrl, timestamp, startOffsetMs)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { previewCallback(it) },
                {
                    Timber.e(it)
                    previewCallback(PlaybackPreview.EMPTY)
                }
            ).addTo(disposables)
    }

    /**
     * Does nothing when shouldLoadPlaybackData rejects the data as a repeat.
     */
    internal fun loadPlaybackData(playbackData: PlaybackData) {
        if (!shouldLoadPlaybackData(playbackData)) return
        isLoadingLiveData.postValue(true)
        languagesInitialized = false

        val item = playbackData.item
        if (item is Programme) {
            // Only an Error state aborts the load, posting that state's exception; any other state
            // continues to load.
            when (val state = checkProgrammePlayableState(item)) {
                is PlayableProgrammeState.Error -> {
                    errorLiveData.postValue(state.exception)
                    Timber.i("Programme with error")
                    return
                }
                else -> {
                    Timber.i("Programme should be played")
                }
            }
        }
        // Runs before any request, so trackFilter and the next-programme rule match the new item
        // before its tracks or its end can arrive.
        configureAssetSpecificFeatures(playbackData.item)
        val playbackPreview = getPlaybackPreview(playbackData.item)

        // The playlist request waits for the config because it needs playerConfig.playlistUrl.
        // That chain runs alongside the preview, and zip emits only when both succeed; a preview
        // failure therefore discards config and playlist and posts the error.
        var videoSessionDisposable: Disposable? = null
        Singles.zip(
            getPlayerConfig(
                item = playbackData.item,
                mediaSourceType = playbackData.mediaSourceType,
                videoType = playbackData.videoType
            ).doOnSubscribe { disposable ->
                videoSessionDisposable = disposable
            }.flatMap { playerConfig ->
                getPlayList(
                    item = playbackData.item,
                    mediaSourceType = playbackData.mediaSourceType,
                    videoType = playbackData.videoType,
                    url = playerConfig.playlistUrl
                ).map { playList ->
                    playerConfig to playList
                }
            }.doOnDispose {
                // Runs only when this subscription is disposed before completing. Clearing the
                // flag keeps resumePlayer from being blocked by a load that never finished.
                videoSessionDisposable?.dispose()
                isVideoSessionActiveOrDuringInitialization = false
            },
            playbackPreview
        ) { playerConfigWithPlaylist, preview ->
            val (playerConfig, playList) = playerConfigWithPlaylist
            PlaybackConfigWithPreview(
                playerConfig = playerConfig,
                productPlayList = playList,
                preview = preview
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { onSuccessLoadPlayerConfigAndPlayList(playbackData, it) },
            errorLiveData::postValue
        ).addTo(disposables)
    }

    /**
     * Order matters here. The old playback is stopped first, then ottPlaybackData is stored so
     * both the cast request and the session listener can read it. Local setup runs only when no
     * cast request was handed over. The session flag is set and the keep-alive started last, after
     * playback has been requested.
     */
    private fun onSuccessLoadPlayerConfigAndPlayList(
        playbackData: PlaybackData,
        playbackConfig: PlaybackConfigWithPreview
    ) {
        // Items that are not MediaDescriptionItem are only logged; no error reaches the UI.
        val item = playbackData.item as? MediaDescriptionItem ?: run {
            Timber.e("Unsupported item !is MediaDescriptionItem")
            return
        }

        // Stops the player and the session before the new source replaces them. This also sets the
        // session flag false until the end of this method.
        stopPlayback()

        val playList = playbackConfig.productPlayList
        val playerConfig = playbackConfig.playerConfig
        val preview = playbackConfig.preview

        // A Throwable from the selector is posted as an error. The player has already been
        // stopped, so nothing plays.
        val selectedMediaSource = try {
            mediaSourceDataSelector.select(playList, item)
        } catch (e: Throwable) {
            errorLiveData.postValue(e)
            return
        }
        Timber.d("Selected media source: ${selectedMediaSource.type} ${selectedMediaSource.url}")

        // Applied before prepareMediaSource, so the new data source is created with the configured
        // decoding mode.
        playerConfig.let { config ->
            val useHardwareDecoding = config.hardwareDecoding
            ixdaDorPlayer.setHardwareDecoding(useHardwareDecoding)
            Timber.d("Hardware decoding: $useHardwareDecoding")
        }

        // The start-over adjustment uses the server's time-shift start from the config.
        val updatedPlaybackData = getPlaybackDataWithStartOverTime(
            playbackData = playbackData,
            timeShiftStart = playerConfig.timeShiftStart
        )
        ottPlaybackData = OttPlaybackData(
            playbackData = updatedPlaybackData,
            playList = playList,
            playerConfig = playerConfig,
            sourceUrl = selectedMediaSource.url,
            sourceType = selectedMediaSource.type,
            previewStripeConfig = preview.stripesConfig,
            previewStripes = preview.stripes
        )

        // A request handed to the cast device skips all local setup. Completion is reported
        // through the status listener.
        if (tryCastAndClosePlayer(ottPlaybackData!!)) {
            return
        } else {
            // Without an active session, the listener waits so that a session started later casts
            // this content from the current local position.
            castWrapper?.sessionAvailabilityListener = castSessionAvailabilityListener
        }

        // Must follow the ottPlaybackData assignment, since the stripes are read from it.
        seekThumbDelegate.updateStripes(
            ottPlaybackData!!.previewStripeConfig,
            ottPlaybackData!!.previewStripes
        )
        setupPlayerAnalytics(ottPlaybackData!!)
        bookmarkDelegate.setupBookmarkController(ixdaDorPlayer, item, playbackData.videoType)

        // A null start offset leaves the initial position to the player.
        prepareMediaSource(
            selectedMediaSource.url,
            playList.drm,
            ottPlaybackData!!.getMediaStartOffsetMs()
        )

        // The resume position is filled in later by pausePlayer.
        resumePlaybackConfig = ResumePlaybackConfig(
            selectedMediaSource.url,
            playList.drm
        )
        playItem(playbackData)
        // Set after playItem, so a resumePlayer call during setup returns early. The keep-alive
        // reports expiry through onVideoSessionExpired.
        isVideoSessionActiveOrDuringInitialization = true
        VideoSessionKeeper.startKeepAlive(playerConfig.videoSession) { t ->
            onVideoSessionExpired(t)
        }
    }

    /**
     * Shows the pre-playback board and hides it after IVI_BOARD_SHOWING_TIME_MS. The timer runs on
     * the main thread and is disposed with the view model.
     */
    private fun showSplashBeforePlay() {
        togglePrePlaybackBoardVisibility.postValue(true)
        Completable.timer(
            IVI_BOARD_SHOWING_TIME_MS,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe(
            { togglePrePlaybackBoardVisibility.postValue(false) },
            Timber::e
        ).addTo(disposables)
    }

    /**
     * Only the exact combination of startTimeMs 1 and useStartTime true is rewritten. The new
     * value is the time from timeShiftStart to the item's since; for example, 20:00:00 to 20:05:00
     * gives 300000 ms, and a since before timeShiftStart gives a negative value.
     */
    private fun getPlaybackDataWithStartOverTime(
        playbackData: PlaybackData,
        timeShiftStart: ZonedDateTime
    ): PlaybackData {
        var updatedPlaybackData = playbackData
        if (playbackData.startTimeMs == 1L && playbackData.useStartTime == true) {
            updatedPlaybackData = updatedPlaybackData.copy(
                startTimeMs = Duration.between(timeShiftStart, playbackData.item.since).toMillis()
            )
        }
        return updatedPlaybackData
    }

    /**
     * Undefined is logged and then treated like None, so the source is built without DRM data.
     * License request headers are fetched on every call, including each resume through
     * refreshHttpSessionAndResumePlayer.
     */
    private fun prepareMediaSource(mediaSourceUrl: String, drm: Drm, mediaOffsetPosition: Long?) {
        val scheme = when (drm.scheme) {
            DrmScheme.ClearKey -> DataSourceDescription.DrmScheme.CLEARKEY
            DrmScheme.Undefined -> {
                Timber.e(IllegalStateException("undefined state: DrmScheme.Undefined"))
                null
            }
            DrmScheme.Widevine -> DataSourceDescription.DrmScheme.WIDEVINE
            DrmScheme.None -> null
        }
        val dataSourceDescription = dataSourceDescription {
            url = mediaSourceUrl
            this.drm = scheme?.let { s ->
                DataSourceDescription.DrmData(
                    scheme = s,
                    drmUrl = drm.url,
                    licenseRequestHeaders = getLicenseRequestHeaders()
                )
            }
        }

        ixdaDorPlayer.setDataSource(dataSourceDescription, mediaOffsetPosition)
    }

    /**
     * Does nothing when auto-play is off. For items with a splash screen only the board is shown.
     * Otherwise the player starts and both start-up performance timers end.
     */
    private fun playItem(playbackData: PlaybackData) {
        if (isAutoPlayEnabled) {
            val item = playbackData.item
            val hasSplashScreen = hasSplashScreen(item)
            if (hasSplashScreen) {
                showSplashBeforePlay()
            } else {
                ixdaDorPlayer.play()
                endPerformanceTimerUseCase(
                    analyticsReportTypes = AnalyticsReportTypes.START_CONTINUE_WATCHING,
                    performanceAnalyticsEventType = PerformanceAnalyticsEventType.CONTINUE_WATCH_PLAYER_START_UP
                )
                endPerformanceTimerUseCase(
                    analyticsReportTypes = AnalyticsReportTypes.PLAY_BUTTON_PRESSED,
                    performanceAnalyticsEventType = PerformanceAnalyticsEventType.PLAYER_START_UP
                )
            }
        }
    }

    /**
     * isAutoPlayEnabled must be read before pause changes the state, and the position must be
     * saved before stop. stopSession clears the flag so that a later resumePlayer can proceed.
     */
    fun pausePlayer() {
        Timber.d("pausePlayer()")
        isAutoPlayEnabled =
            ixdaDorPlayer.playbackState == com.ixdador.player.lib.Player.State.PLAYING

        updateResumePlaybackConfig()
        ixdaDorPlayer.pause()
        ixdaDorPlayer.stop()
        stopSession()
    }

    /**
     * Only the position changes; the saved URL and DRM are kept.
     */
    private fun updateResumePlaybackConfig() {
        resumePlaybackConfig = resumePlaybackConfig.copy(
            resumeMediaOffsetPosition = ixdaDorPlayer.currentPosition
        )
    }

    fun playPlayer() {
        if (ixdaDorPlayer.playbackState != com.ixdador.player.lib.Player.State.PLAYING) {
            ixdaDorPlayer.play()
        }
    }

    /**
     * Starts playback and ends both start-up timers whatever isAutoPlayEnabled holds, matching the
     * non-splash branch of playItem.
     */
    fun playAndFinishPerformance() {
        ixdaDorPlayer.play()
        endPerformanceTimerUseCase(
            analyticsReportTypes = AnalyticsReportTypes.START_CONTINUE_WATCHING,
            performanceAnalyticsEventType = PerformanceAnalyticsEventType.CONTINUE_WATCH_PLAYER_START_UP
        )
        endPerformanceTimerUseCase(
            analyticsReportTypes = AnalyticsReportTypes.PLAY_BUTTON_PRESSED,
            performanceAnalyticsEventType = PerformanceAnalyticsEventType.PLAYER_START_UP
        )
    }

    /**
     * Also used before each new source is loaded, which is why it ends the video session.
     */
    fun stopPlayback() {
        Timber.d("stopPlayback()")
        ixdaDorPlayer.stop()
        stopSession()
    }

    /**
     * Ends only the session and leaves the player as it is. Clearing the flag allows a later
     * resumePlayer.
     */
    fun onFatalError() {
        Timber.d("onFatalError()")
        stopSession()
    }

    /**
     * The track is applied to the player immediately. For audio and text, the chosen language is
     * stored first, and the reports run only once storing completes. An ExoTrack stores and
     * reports its language code, or an empty string when it has none. A NoneTrack stores its label
     * and reports null.
     */
    fun onTrackSettingsChanged(track: Track) {
        ixdaDorPlayer.setTrack(track)
        when (track) {
            is Track.Video -> {
                playerAnalyticDelegate?.reportVideoSettingsChanged(track)
            }

            is Track.Audio -> {
                val (language, reportedLanguage) = when (val audio = track as Track.Audio) {
                    is ExoTrack.Audio -> {
                        val languageCode = audio.language ?: ""
                        languageCode to languageCode
                    }

                    is NoneTrack.Audio -> audio.label to null
                }
                setAudioLanguage(language)
                    .doOnComplete {
                        npawDelegate?.reportAudioLanguage(reportedLanguage)
                        playerAnalyticDelegate?.reportVideoSettingsChanged(track)
                    }
                    .fireAndForget()
            }

            is Track.Text -> {
                val (language, reportedLanguage) = when (val text = track as Track.Text) {
                    is ExoTrack.Text -> {
                        val languageCode = text.language ?: ""
                        languageCode to languageCode
                    }

                    is NoneTrack.Text -> text.label to null
                }
                setSubtitlesLanguage(language)
                    .doOnComplete {
                        npawDelegate?.reportSubtitleLanguage(reportedLanguage)
                        playerAnalyticDelegate?.reportVideoSettingsChanged(track)
                    }
                    .fireAndForget()
            }
        }
    }

    /**
     * A true result rebuilds the data source from resumePlaybackConfig at the saved position.
     * resumePlayer runs on either result, and only a failed ping posts an error.
     */
    fun refreshHttpSessionAndResumePlayer() {
        forceHttpSessionPingUseCase()
            .doOnSuccess { sessionRefreshed ->
                if (sessionRefreshed) {
                    Timber.d("HttpSession refreshed successfully, or not required, prepare media source and resume player!")
                    prepareMediaSource(
                        mediaSourceUrl = resumePlaybackConfig.resumeMediaSource,
                        drm = resumePlaybackConfig.resumeDrm,
                        mediaOffsetPosition = resumePlaybackConfig.resumeMediaOffsetPosition
                    )
                }
                resumePlayer()
            }.subscribe(
                { },
                { t ->
                    Timber.e(t)
                    errorLiveData.postValue(t)
                }
            ).addTo(disposables)
    }

    /**
     * Clearing the flag here is what lets the next resumePlayer call run.
     */
    private fun stopSession() {
        Timber.v("stopSession()")
        isVideoSessionActiveOrDuringInitialization = false
        VideoSessionKeeper.stop()
    }

    /**
     * Returns early while a session is active or initializing, or when there is no playback data.
     * The flag is set true before the async config fetch, so repeated calls during that fetch also
     * return early.
     */
    fun resumePlayer() {
        Timber.d("resumePlayer()")
        if (isVideoSessionActiveOrDuringInitialization) return
        val playbackData = playbackData ?: return
        isVideoSessionActiveOrDuringInitialization = true

        // Trailers skip the config fetch and session keep-alive; they restart immediately and
        // always play.
        if (playbackData.videoType == VideoType.TRAILER) {
            with(ixdaDorPlayer) {
                restart()
                if (playbackState != com.ixdador.player.lib.Player.State.PLAYING) {
                    play()
                }
            }
            return
        }

        var resumePlayerDisposable: Disposable? = null
        getPlayerConfig(
            item = playbackData.item,
            mediaSourceType = playbackData.mediaSourceType,
            videoType = playbackData.videoType
        ).doOnSubscribe { disposable ->
            resumePlayerDisposable = disposable
        }.doOnDispose {
            resumePlayerDisposable?.dispose()
            isVideoSessionActiveOrDuringInitialization = false
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            { playerConfig ->
                if (playerConfig == PlayerConfig.EMPTY) return@subscribe
                // Keeps ottPlaybackData in step with the fresh config, so a later cast request
                // uses the new video session.
                ottPlaybackData = ottPlaybackData?.copy(playerConfig = playerConfig)
                VideoSessionKeeper.startKeepAlive(playerConfig.videoSession) { t ->
                    onVideoSessionExpired(t)
                }
                playerAnalyticDelegate?.updatePlayerConfig(playerConfig)
                with(ixdaDorPlayer) {
                    restart()
                    if (isAutoPlayEnabled) {
                        if (playbackState != com.ixdador.player.lib.Player.State.PLAYING) {
                            play()
                        }
                    }
                }
            },
            { t ->
                isVideoSessionActiveOrDuringInitialization = false
                Timber.e(t)
                // setValue is allowed here because errors are observed on the main thread.
                errorLiveData.setValue(t)
            }
        ).addTo(disposables)
    }

    fun removeSubtitlesOutput(subtitlesLayout: SubtitlesLayout) {
        ixdaDorPlayer.removeSubtitleView(subtitlesLayout.subtitleView)
    }

    /**
     * The seek delegate received this reference when it was built; clearing the field does not
     * change a delegate that already exists.
     */
    fun unsetViews() {
        thumbnailContainer = null
    }

    /**
     * Null until analytics have been set up for a loaded item.
     */
    val npawDelegate: NpawVideoDelegate?
        get() = playerAnalyticDelegate?.npawVideoDelegate

    /**
     * Releases the bookmark controller, analytics, progress tracker, player and cast wrapper, then
     * hands off to the base class.
     */
    override fun onCleared() {
        bookmarkDelegate.releaseBookmarkController()
        playerAnalyticDelegate?.releasePlayerAnalytics()
        progressTracker?.destroy()
        ixdaDorPlayer.releasePlayer()
        castWrapper?.release()
        super.onCleared()
    }

    /**
     * Releases the progress tracker, cast wrapper and player; bookmark and analytics delegates are
     * left for onCleared.
     */
    fun onDetachedFromHost() {
        progressTracker?.destroy()
        castWrapper?.release()
        ixdaDorPlayer.releasePlayer()
    }

    /**
     * Episodes continue to the next episode. Catch-up programmes go to onCatchupEnded. Any other
     * programme, any other item, or null data posts the close event.
     */
    private fun onPlaybackEnded(playbackData: PlaybackData?) {
        when (val playbackItem = playbackData?.item) {
            is Episode -> {
                onEpisodeEnded(playbackItem)
            }

            is Programme -> {
                when {
                    playbackData.isCatchup() -> onCatchupEnded(playbackItem)
                    else -> {
                        closePlayer()
                    }
                }
            }

            else -> closePlayer()
        }
    }

    /**
     * Posts the next episode's id for the host to play; without a next episode id, the player
     * closes.
     */
    private fun onEpisodeEnded(episode: Episode) {
        episode.nextEpisode?.id?.let { nextEpisodeId ->
            playEpisodeEvent.postValue(nextEpisodeId)
        } ?: run {
            closePlayer()
        }
    }

    /**
     * With next-programme play allowed, the following programme is loaded and played. Otherwise
     * non-event programmes close, and event programmes stay on screen with nothing further
     * happening.
     */
    private fun onCatchupEnded(programme: Programme) {
        if (isPlayingNextProgramAllowed) {
            loadNextProgramme(programme) { nextProgramme ->
                playNextProgramme(nextProgramme)
            }
        } else {
            if (!programme.isEventProgramme) {
                closePlayer()
            }
        }
    }

    /**
     * Acts only when the current item is a Programme. The next programme is then switched to as
     * LIVE.
     */
    fun onLiveProgrammeEnded() {
        Timber.i("onLiveProgrammeEnded")
        (playbackData?.item as? Programme)?.let { prevProgramme ->
            loadNextProgramme(prevProgramme) { newProgramme ->
                onLiveProgrammeChange(newProgramme)
            }
        }
    }

    /**
     * Reports the change to NPAW before switching, and forces LIVE whatever the playable state
     * would choose.
     */
    internal fun onLiveProgrammeChange(newProgramme: Programme) {
        Timber.i("onLiveProgrammeChange newProgramme=${newProgramme.title}")
        npawDelegate?.reportLiveProgrammeChange(newProgramme)

        playNextProgramme(
            nextProgramme = newProgramme,
            videoType = VideoType.LIVE
        )
    }

    /**
     * There is no observeOn, so the callback runs on whatever thread the use case emits on, not
     * necessarily the main thread. An empty result closes the player; an error is only logged, and
     * the player stays open.
     */
    private fun loadNextProgramme(programme: Programme, function: (Programme) -> Unit) {
        getNextOttProgrammeUseCase(programme)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { nextProgramme ->
                    nextProgramme.getOrNull()?.let(function) ?: closePlayer()
                },
                { throwable ->
                    Timber.e(throwable)
                }
            ).addTo(disposables)
    }

    /**
     * A non-playable programme closes the player. For LIVE, the start is the programme's since in
     * epoch milliseconds; any other type passes -1.
     */
    internal fun playNextProgramme(
        nextProgramme: Programme,
        videoType: VideoType? = null
    ) {
        val playableState = checkProgrammePlayableState(nextProgramme)
        if (playableState !is PlayableProgrammeState.Playable) {
            closePlayer()
            return
        }
        // An explicit videoType, as from onLiveProgrammeChange, overrides the type chosen by the
        // playable-state check.
        val type = videoType ?: playableState.videoType
        val startTimeMs =
            if (type == VideoType.LIVE) nextProgramme.since.toInstant().toEpochMilli() else -1
        playbackVM.playItem(
            PlaybackData(
                item = nextProgramme,
                videoType = type,
                startTimeMs = startTimeMs
            )
        )
    }

    private fun checkProgrammePlayableState(programme: Programme): PlayableProgrammeState =
        playableProgrammeDelegate.getPlayableStateForProgramme(programme)

    /**
     * Uses the same guard as resumePlayer, so it does nothing while a session is active or
     * initializing.
     */
    fun tryResumePlaybackWhenOffline() {
        resumePlayer()
    }

    fun reportError(analyticsErrorCode: AnalyticsErrorCode) {
        playerAnalyticDelegate?.reportError(analyticsErrorCode)
    }

    /**
     * Posted as an event, so it is safe to call from background threads such as
     * loadNextProgramme's callback.
     */
    private fun closePlayer() {
        closePlayerEvent.postEvent()
    }

    /**
     * setValue requires the main thread. The player is stopped after the error is posted and
     * reported.
     */
    @MainThread
    internal fun onVideoSessionExpired(e: Throwable) {
        errorLiveData.setValue(e)
        reportError(AnalyticsErrorCode.VIDEO_SESSION_EXPIRED)
        ixdaDorPlayer.stop()
    }

    /**
     * True only for a non-null item whose splash screen is set and is not NONE.
     */
    fun hasSplashScreen(item: PlaybackableItem?): Boolean {
        return item?.splashScreen?.let { it != PlaybackableItem.SplashScreen.NONE } == true
    }

    /**
     * Compares with playbackVM.previousPlaybackData. Equal data, or any data for the same live
     * channel, is rejected; for example, two entries for one channel that differ only in
     * startTimeMs do not reload. A null old channel id never counts as a match.
     */
    private fun shouldLoadPlaybackData(newData: PlaybackData): Boolean {
        val oldData = playbackVM.previousPlaybackData
        val oldId = oldData?.getLiveChannelId()
        val isSameLiveChannel = oldId != null && newData.getLiveChannelId() == oldId
        return newData != oldData && !isSameLiveChannel
    }

    companion object {
        /**
         * How long, in milliseconds, the pre-playback board stays visible: 2000 ms.
         */
        const val IVI_BOARD_SHOWING_TIME_MS = 2_000L

        /**
         * Makes Live and Programme items request previews for a timestamp offset by
         * aneviaLiveDelay.
         */
        const val ENABLE_LIVE_TYPE_PREVIEW = true
    }
}
