/*
 * Connects analytics reporting to a player for one OTT playback. setupPlayerAnalytics starts an
 * NPAW session, registers an event broadcaster, starts a progress broadcaster, opens a tracking
 * session from the player config, and then subscribes the delegate for errors and the bitrate
 * listener for track changes. releasePlayerAnalytics removes those listeners and then ends
 * tracking, progress, the broadcaster and NPAW in that order. One VideoTechnicalParameters
 * instance is shared: the track listener and settings changes fill it in, and the broadcaster and
 * the error and event use cases read it. updatePlayerConfig swaps the config and restarts only
 * tracking.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer

import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.error.PlaybackError
import com.ixdador.player.lib.listener.OnPlaybackErrorListener
import com.ixdador.player.lib.listener.OnTracksChangedListener
import com.ixdador.player.lib.tracks.tracktype.ExoTrack
import com.ixdador.player.lib.tracks.tracktype.Track
import com.ixdador.player.lib.tracks.tracktype.TrackGroupInformation
import com.ixdador.tracking.model.TrackingContentData
import com.ixdador.tracking.model.TrackingSessionConfig
import com.ixdador.tracking.redgalaxyplayer.IxdaDorTracking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.domain.interactor.analytics.ReportShowAppViewUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerErrorUseCase
import pl.draribex.foapp.domain.interactor.analytics.player.AddPlayerEventUseCase
import pl.draribex.foapp.domain.interactor.ixdador.profile.GetCurrentProfileUseCase
import pl.draribex.foapp.domain.model.analytics.AnalyticsErrorCode
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.model.player.PlayerConfig
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw.NpawVideoDelegate
import pl.draribex.foapp.view.mobile.gui.util.AnalyticUtils

@UnstableApi
class PlayerAnalyticDelegateImpl(
    private val ixdaDorPlayer: Player,
    private var ottPlaybackData: OttPlaybackData,
    private val videoTechnicalParameters: VideoTechnicalParameters = VideoTechnicalParameters(),
) : IPlayerAnalyticDelegate, KoinComponent, OnPlaybackErrorListener {
    /**
     * Null before setupAnalyticsBroadcaster and after releaseAnalyticsBroadcaster, so the release
     * path uses safe calls.
     */
    private var playerEventAnalyticsBroadcaster: PlayerEventAnalyticsBroadcaster? = null
    private var videoProgressAnalyticsBroadcaster: VideoProgressAnalyticsBroadcaster? = null
    override val npawVideoDelegate: NpawVideoDelegate by inject()
    private val reportShowAppViewUseCase: ReportShowAppViewUseCase by inject()
    private val addPlayerEventUseCase: AddPlayerEventUseCase by inject()
    private val addPlayerErrorUseCase: AddPlayerErrorUseCase by inject()
    private val getCurrentProfile: GetCurrentProfileUseCase by inject()
    /**
     * Read again from ottPlaybackData on each access, so it follows the replaced data after
     * updatePlayerConfig. The cast throws on every access if the item is not a
     * MediaDescriptionItem.
     */
    private val product get() = ottPlaybackData.playbackData.item as MediaDescriptionItem

    /**
     * Sorting in descending order puts the highest bitrate first and the lowest last. For example,
     * video bitrates 1500000, 3000000 and 800000 give max 3000000 and min 800000. With no video
     * tracks, both values are overwritten with null.
     */
    private val trackFormatAnalyticsListener = OnTracksChangedListener { trackFormats: TrackGroupInformation ->
        val bitrates = trackFormats.videoGroup.filterIsInstance<ExoTrack.Video>().sortedByDescending {
            it.bitrate
        }
        videoTechnicalParameters.maxVideoBitrate = bitrates.firstOrNull()?.bitrate
        videoTechnicalParameters.minVideoBitrate = bitrates.lastOrNull()?.bitrate
    }

    /**
     * Listeners are detached first, then the sessions and broadcasters are torn down. Calling this
     * twice only repeats the tracking and NPAW release, because the broadcasters are already null.
     */
    override fun releasePlayerAnalytics() {
        ixdaDorPlayer.removeTracksChangedListener(trackFormatAnalyticsListener)
        ixdaDorPlayer.removePlaybackErrorListener(this)
        releaseTracking()
        releaseVideoProgressAnalytics()
        releaseAnalyticsBroadcaster()
        releaseNpaw()
    }

    private fun releaseVideoProgressAnalytics() {
        // The tick generator is switched off before the broadcaster is destroyed and the reference
        // is dropped.
        videoProgressAnalyticsBroadcaster?.enableTickGenerator(false)
        videoProgressAnalyticsBroadcaster?.destroy()
        videoProgressAnalyticsBroadcaster = null
    }

    private fun releaseAnalyticsBroadcaster() {
        // Inside apply, this refers to the broadcaster, so these calls remove the broadcaster's
        // own registrations and not the delegate's error listener.
        playerEventAnalyticsBroadcaster?.apply {
            ixdaDorPlayer.removePlaybackErrorListener(this)
            ixdaDorPlayer.removeAnalyticsListener(this)
        }
        playerEventAnalyticsBroadcaster = null
    }

    /**
     * Sends one error report to the app analytics use case and one to the tracking SDK, which gets
     * only the numeric code.
     */
    override fun reportError(errorCode: AnalyticsErrorCode) {
        addPlayerErrorUseCase.invoke(
            errorCode = errorCode,
            videoMetaData = VideoMetaData(product),
            technicalParams = videoTechnicalParameters
        ).fireAndForget()
        IxdaDorTracking.addErrorEvent(errorCode.number)
    }

    override fun reportVideoSettingsChanged(trackFormat: Track) {
        addPlayerEventUseCase.invoke(
            eventType = EventType.CHANGE_PLAYING_SETTINGS,
            videoData = VideoMetaData(product).apply {
                // Only video tracks change the stream quality and the shared parameters. Other
                // track types still send the event with plain metadata. The bitrate and resolution
                // written here stay in the shared object for later reports.
                if (trackFormat is ExoTrack.Video) {
                    streamQuality = AnalyticUtils.getStreamQuality(trackFormat.bitrate)
                    videoTechnicalParameters.videoBitRate = trackFormat.bitrate
                    videoTechnicalParameters.videoResolution =
                        AnalyticUtils.getResolutionString(
                            trackFormat.width,
                            trackFormat.height
                        )
                }
            },
            videoTechnicalParameters = videoTechnicalParameters
        ).fireAndForget()
    }

    /**
     * The product slug is reported as the view name, with the WATCH view type.
     */
    override fun reportWatchEvent() {
        reportShowAppViewUseCase.invoke(
            name = product.slug,
            type = ReportViewType.WATCH.value
        ).fireAndForget()
    }

    private fun setupAnalyticsBroadcaster() {
        // Written to the shared parameters object that is then handed to the broadcaster.
        videoTechnicalParameters.contentUrl = product.shareUrl
        playerEventAnalyticsBroadcaster = PlayerEventAnalyticsBroadcaster(
            product = product,
            videoTechnicalParameters = videoTechnicalParameters
        )
        // The non-null assertion holds because the field was assigned just above.
        ixdaDorPlayer.addAnalyticsListener(playerEventAnalyticsBroadcaster!!)
        ixdaDorPlayer.addPlaybackErrorListener(playerEventAnalyticsBroadcaster!!)
    }

    private fun setupNpaw() {
        // Needs the player's internal ExoPlayer; the cast throws if it is another type.
        npawVideoDelegate.startNpawVideoSession(
            ixdaDorPlayer.internalExoPlayer as ExoPlayer,
            product,
            ottPlaybackData
        )
    }

    /**
     * Order of setup: NPAW, event broadcaster, progress broadcaster, tracking session, then the
     * delegate's error listener and the bitrate listener.
     */
    override fun setupPlayerAnalytics() {
        setupNpaw()
        setupAnalyticsBroadcaster()
        setupVideoProgressAnalytics()
        setupTracking()
        ixdaDorPlayer.addPlaybackErrorListener(this)
        ixdaDorPlayer.addTracksChangedListener(trackFormatAnalyticsListener)
    }

    private fun setupTracking() {
        // Any earlier session is ended first. If the config has no tracking session config,
        // nothing new is started.
        releaseTracking()
        ottPlaybackData.playerConfig.trackingBoSessionConfig?.let {
            val trackingServerUrl = it.trackingServerUrl
            val sessionId = it.sessionId
            val customerId = it.customerId
            val subscriberIdString = it.subscriberId?.toString()
            // A profile id of -12 is not reported
            val profileIdString = getCurrentProfile.invoke().id.takeIf { it != -12 }?.toString()
            // A missing productId becomes 0 and a missing productType becomes empty. The original
            // title is used unless it is blank, in which case the title is used.
            val trackingContentData = TrackingContentData(
                productId = it.productId ?: 0,
                productType = it.customData?.productType ?: "",
                title = product.originalTitle.ifBlank { product.title },
                duration = product.duration,
                sourceType = ottPlaybackData.sourceType.toString(),
                sourceUrl = ottPlaybackData.sourceUrl
            )
            val trackingSessionConfig = TrackingSessionConfig(
                trackingServerUrl = trackingServerUrl,
                customerId = customerId,
                appVersion = "1.22.5-370",
                sessionId = sessionId,
                subscriberId = subscriberIdString,
                profileId = profileIdString,
                contentData = trackingContentData
            )
            // Throws ClassCastException if the player is not a IxdaDorPlayer.
            IxdaDorTracking.startSession(trackingSessionConfig, ixdaDorPlayer as IxdaDorPlayer)
        }
    }

    /**
     * Enables ticking and position tracking right away, so progress reporting starts with setup.
     */
    private fun setupVideoProgressAnalytics() {
        videoProgressAnalyticsBroadcaster =
            VideoProgressAnalyticsBroadcaster(ixdaDorPlayer, product)
        videoProgressAnalyticsBroadcaster?.enableTickGenerator(true)
        videoProgressAnalyticsBroadcaster?.initPlayerPositionTracker()
    }

    /**
     * copy replaces only the player config and keeps the playback data, so product stays the same.
     * setupTracking ends the session again before starting the new one.
     */
    override fun updatePlayerConfig(playerConfig: PlayerConfig) {
        this.ottPlaybackData = ottPlaybackData.copy(
            playerConfig = playerConfig
        )
        releaseTracking()
        setupTracking()
    }

    /**
     * Ends the NPAW session that setupNpaw started with the internal ExoPlayer.
     */
    private fun releaseNpaw() {
        npawVideoDelegate.releaseNpawVideoSession()
    }

    /**
     * Called on release, on config updates and at the start of each setupTracking.
     */
    private fun releaseTracking() {
        IxdaDorTracking.endSession()
    }

    override fun onPlaybackError(error: PlaybackError) {
        if (error.isFatal) {
        }
    }
}
