/*
 * Hosts video playback. It inflates the player layout, hands the surface, the subtitle view and
 * the controls to OttPlaybackViewModel, and wires the controls' callbacks to the view models.
 * Playback data flows from the shared PlaybackViewModel into the player view model and the
 * controls. The player view model's LiveData then drives buffering, aspect ratio, track settings,
 * age rating, the pre-playback board and errors. While the view is at least STARTED, a coroutine
 * follows the network state. The inactivity delegate is enabled in onViewCreated and disabled in
 * onDestroyView, and onHidden pauses playback so that a later onShown can resume it with a
 * refreshed session.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.util.UnstableApi
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.domain.model.analytics.ReportViewType
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.view.mobile.R
import pl.draribex.foapp.view.mobile.databinding.PlaybackOttFragmentBinding
import pl.draribex.foapp.view.mobile.gui.dialog.ErrorDialog
import pl.draribex.foapp.view.mobile.gui.screen.playback.BasePlaybackFragment
import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.error.IxdaDorPlayerException
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.inactivity.PlayerInactivityDelegateImpl
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackControlsViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel
import pl.draribex.ixdador.models.ControlsPlaybackConfig
import pl.draribex.ixdador.ui.createScaleGestureListener
import java.util.concurrent.TimeUnit

/**
 * The player: binds PlaybackOttFragmentBinding and drives OttPlaybackViewModel with the item that
 * PlaybackViewModel chose. The activity's view models are shared; the player's own view model
 * lives with this fragment.
 */
@UnstableApi
class OttPlaybackFragment : BasePlaybackFragment() {

    /**
     * Scoped to the activity, so other fragments see the same chosen item.
     */
    internal val playbackViewModel: PlaybackViewModel by sharedViewModel()
    /**
     * Fragment-scoped; its parameter lambda reads playbackViewModel, so the shared one is resolved
     * first when this is created.
     */
    internal val ottViewModel: OttPlaybackViewModel by viewModel { parametersOf(playbackViewModel) }
    private val playbackControlsViewModel: PlaybackControlsViewModel by sharedViewModel()
    private val seriesViewModel: SeriesViewModel by sharedViewModel()

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: PlaybackOttFragmentBinding

    /**
     * Built lazily on its first use in onViewCreated. It reads the activity through a lambda each
     * time, and the errors it raises go to ottViewModel.reportError.
     */
    private val inactivityDelegate by lazy {
        PlayerInactivityDelegateImpl({ activity }, ottViewModel::reportError, get(), get())
    }

    /** Set by onHidden, so the next onShown resumes what was paused. */
    private var wasHidden = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlaybackOttFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupViews runs first, so the player view model already has its surface, subtitle output and
     * controls before any observer loads playback data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
        // repeatOnLifecycle cancels playbackStateJob when the view drops below STARTED and
        // relaunches it on each return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { playbackStateJob() }
            }
        }
        inactivityDelegate.init(isEnabled = true, viewName = ReportViewType.WATCH.value)
    }

    private fun setupViews() = with(binding) {
        ottViewModel.setSurfaceView(videoSurface)
        ottViewModel.setSubtitlesOutput(subtitles)
        ottViewModel.setControls(controls)

        controls.isAlwaysVisibleOnPause = true
        // Closing playback finishes the whole activity, not just this fragment.
        controls.closePlaybackListener = { activity?.finish() }
        // Opens the settings panel only when it is hidden; closing the panel toggles the controls
        // back.
        controls.playbackSettingsButtonOnClickHandler = { if (!settings.isVisible) settings.isVisible = true }
        controls.nextEpisodeButtonOnClickHandler = seriesViewModel::playNextEpisode
        controls.setScaleGestureListener(createScaleGestureListener(videoFrame, controls))

        settings.onSettingsChangedEventListener = ottViewModel::onTrackSettingsChanged
        settings.onSettingsClosedListener = controls::toggleControlsVisibility
    }

    private fun observeViewModels() {
        val owner = viewLifecycleOwner
        // Null playback data is skipped; otherwise the player loads the item and the controls are
        // refreshed for it.
        playbackViewModel.playbackDataLiveData.observe(owner) { playbackData ->
            playbackData ?: return@observe
            ottViewModel.loadPlaybackData(playbackData)
            updateControls(playbackData)
        }
        playbackViewModel.trackIsChannelInFavoriteLiveData.observe(owner) { isFavourite ->
            binding.controls.updateFavouriteMenuItem(FavouriteMenuItemUpdater(isFavourite))
        }
        // A play event from the controls' view model resumes the player.
        playbackControlsViewModel.playPlaybackEvent.observe(owner) { ottViewModel.playPlayer() }
        seriesViewModel.isNextEpisodeAvailable.observe(owner, binding.controls::setIsNextEpisodeAvailable)

        with(ottViewModel) {
            // Nothing is sent while the data or its player config is null. Times arrive in seconds
            // and the controls take milliseconds, so an introStartTime of 90 becomes an
            // introStartInMs of 90000.
            ottPlaybackDataLiveData.observe(owner) { data ->
                val config = data?.playerConfig ?: return@observe
                binding.controls.updatePlaybackConfig(
                    ControlsPlaybackConfig(
                        introStartInMs = TimeUnit.SECONDS.toMillis(config.introStartTime.toLong()),
                        introEndInMs = TimeUnit.SECONDS.toMillis(config.introFinishTime.toLong()),
                        creditsStartInMs = TimeUnit.SECONDS.toMillis(config.creditsTime.toLong()),
                        hasTimeshift = config.hasTimeShift()
                    )
                )
            }
            trackFormatsLiveData.observe(owner, TrackListSubmitter(binding.settings))
            videoAspectRatioLiveData.observe(owner, binding.videoFrame::setAspectRatio)
            isLoadingLiveData.observe(owner) { binding.buffering.isVisible = it }
            ageRating.observe(owner, binding.controls::setAgeRatingTextOrHideIfNull)
            // The board's animation end action is PlayAndFinishAction bound to this fragment.
            togglePrePlaybackBoardVisibility.observe(owner) { show ->
                binding.prePlaybackBoard.setSplashVisibility(
                    show,
                    playbackViewModel.playbackData,
                    animEndAction = PlayAndFinishAction(this@OttPlaybackFragment)
                )
            }
            // Requests to play an episode are passed on to the shared SeriesViewModel.
            playEpisodeEvent.observe(owner, EpisodePlayer(seriesViewModel))
            closePlayerEvent.observe(owner) { activity?.finish() }
            // Every error is shown in an ErrorDialog; an IxdaDorPlayerException also triggers
            // onFatalError before the dialog opens.
            errorLiveData.observe(owner) { error ->
                if (error is IxdaDorPlayerException) onFatalError()
                ErrorDialog.show(requireActivity(), error)
            }
            // The tester flag sets debug mode on the controls; errors go to ErrorLogger, and the
            // subscription is kept in disposables.
            isTester().subscribe(DebugModeSetter(binding.controls), ErrorLogger).addTo(disposables)
        }
    }

    private fun updateControls(playbackData: PlaybackData) = with(binding.controls) {
        val item = playbackData.item
        setTitle(ottViewModel.createProductTitle(item))
        // Shown only for an Episode whose showEpisodeNumber is true; any other item gets an empty
        // string.
        setEpisodeNumberTitle(
            (item as? Episode)?.takeIf { it.showEpisodeNumber }
                ?.let { ResProvider.getString(R.string.episode_number, it.episodeNumber) }
                .orEmpty()
        )
        updateIsLive(playbackData.videoType == VideoType.LIVE)
        // Non-null only for a Programme played as LIVE.
        val liveProgramme = (item as? Programme)?.takeIf { playbackData.videoType == VideoType.LIVE }
        // The start time is taken for any Programme, but the end time and end listener need a live
        // one, and -1 marks a missing value. A catch-up Programme therefore gets its start time,
        // an end of -1 and no listener.
        liveProgrammeStartMs = (item as? Programme)?.since?.toInstant()?.toEpochMilli() ?: -1L
        liveProgrammeEndMs = liveProgramme?.till?.toInstant()?.toEpochMilli() ?: -1L
        liveProgrammeEndListener = liveProgramme?.let { LiveProgrammeEndedHandler(this, this@OttPlaybackFragment) }
        updateFavouriteMenuItem(LiveFavouriteMenuBinder(playbackData, this@OttPlaybackFragment))

        // For an episode, the series model records it and the related-items button opens the
        // seasons overlay. For any other item the handler is cleared, so a handler left from an
        // earlier episode cannot fire.
        if (item is Episode) {
            seriesViewModel.setCurrentEpisode(item)
            relatedItemsButtonOnClickHandler = { playbackControlsViewModel.showSeasonsEpisodesOverlay() }
        } else {
            relatedItemsButtonOnClickHandler = null
        }
    }

    /**
     * Pauses the player while the device is offline and resumes it when it is back.
     */
    internal suspend fun playbackStateJob(): Nothing = collectNetworkState(this)

    /**
     * Each user interaction pushes back the inactivity interrupt.
     */
    override fun onUserInteraction() {
        inactivityDelegate.postponeInactivityInterrupt()
    }

    /**
     * Acts only after a hide; the first show does nothing because wasHidden starts false.
     */
    override fun onShown() {
        if (wasHidden) {
            wasHidden = false
            ottViewModel.refreshHttpSessionAndResumePlayer()
        }
    }

    /**
     * Leaving the screen stops the player and ends its video session.
     */
    override fun onHidden() {
        // Set before pausing, so the next onShown refreshes the session and resumes playback.
        wasHidden = true
        ottViewModel.pausePlayer()
    }

    /**
     * The player view model lives with the fragment, longer than this view, so the subtitle output
     * and views are detached from it before the controls and the base view are destroyed.
     */
    override fun onDestroyView() {
        inactivityDelegate.isEnabled = false
        ottViewModel.removeSubtitlesOutput(binding.subtitles)
        ottViewModel.unsetViews()
        binding.controls.destroy()
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; the item to play comes from the shared PlaybackViewModel.
         */
        fun newInstance() = OttPlaybackFragment()
    }
}
