/*
 * Drives the playback screen. It resolves an item by id and type and attaches an episode's parent
 * serial. For live programmes it decides whether to offer start-over, and it applies any saved
 * lost-connection position. The params overload of playItem builds PlaybackData through an Rx
 * chain and passes it to the PlaybackData overload. That overload resolves the start time and
 * calls updatePlaybackData on the main thread, which picks one F screen and publishes it with the
 * data. Both subscriptions are added to the shared disposables.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback

import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pl.draribex.foapp.apputils.livedata.DistinctUntilChangeLiveData
import pl.draribex.foapp.apputils.rx.fireAndForget
import pl.draribex.foapp.apputils.rx.toLiveData
import pl.draribex.foapp.domain.exception.AppException
import pl.draribex.foapp.domain.interactor.analytics.AddToFavouritesEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.CancelTimerPerformanceUseCase
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase
import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.AddFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.DeleteFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.GetPlaybackStartTimeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.TrackIsInFavoriteUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.GetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.interactor.ixdador.player.connection.SetPlayerLostConnectionDataUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.GetIxdaDorItemByIdAndTypeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetLiveOttProgrammeUseCase
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetOttLiveByIdUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.player.LostConnectionData
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Serial
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.utils.analytics.AnalyticsReportTypes
import pl.draribex.foapp.domain.utils.analytics.PerformanceAnalyticsEventType
import pl.draribex.foapp.view.mobile.gui.BaseViewModel
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackItemParams
import timber.log.Timber

class PlaybackViewModel(
    app: Application,
    private val getIxdaDorItemByIdAndType: GetIxdaDorItemByIdAndTypeUseCase,
    private val getPlaybackStartTime: GetPlaybackStartTimeUseCase,
    private val getLiveOttProgramme: GetLiveOttProgrammeUseCase,
    private val trackIsInFavoriteItem: TrackIsInFavoriteUseCase,
    private val startPerformanceTimerUseCase: StartPerformanceTimerUseCase,
    private val cancelTimerPerformanceUseCase: CancelTimerPerformanceUseCase,
    val apiInfoUseCase: GetApiInfoUseCase,
    val addFavorite: AddFavoriteUseCase,
    val deleteFavorite: DeleteFavoriteUseCase,
    val addToFavouritesEventUseCase: AddToFavouritesEventUseCase,
    val getOttLiveByIdUseCase: GetOttLiveByIdUseCase,
    private val reportPopupEventUseCase: ReportPopupEventUseCase,
    private val getPlayerLostConnectionDataUseCase: GetPlayerLostConnectionDataUseCase,
    private val setPlayerLostConnectionDataUseCase: SetPlayerLostConnectionDataUseCase
) : BaseViewModel(app) {

    /**
     * Holds which F screen the host should show; updatePlaybackData sets it only when the chosen
     * screen differs from the current value.
     */
    internal val fragmentToShow = DistinctUntilChangeLiveData<F>()

    /**
     * Written only on the main thread by updatePlaybackData; it briefly holds null while the
     * screen switches.
     */
    private val playbackDataLiveDataMutable = MutableLiveData<PlaybackData?>()
    internal val playbackDataLiveData: LiveData<PlaybackData?> = playbackDataLiveDataMutable

    /**
     * Both getters read the current LiveData value, so they return null before the first update
     * and during a screen switch.
     */
    internal val playbackData get() = playbackDataLiveData.value
    internal val playbackableItem get() = playbackData?.item

    /**
     * False when there is no item or the item is neither an Episode nor a Serial.
     */
    val showSeasonNumber
        get() = when (val item = playbackableItem) {
            is Episode -> item.showSeasonNumber
            is Serial -> item.showSeasonNumber
            else -> false
        }

    /**
     * A Programme is looked up by its ottLiveId and a Live by its own id; any other item, or none,
     * searches with -1. Because this is a getter, each read builds a new switchMap chain.
     */
    val trackIsChannelInFavoriteLiveData: LiveData<Boolean>
        get() = playbackDataLiveData.switchMap { playbackData ->
            val searchId = when (val item = playbackData?.item) {
                is Programme -> item.ottLiveId
                is Live -> item.id
                else -> -1
            }
            trackIsInFavoriteItem(searchId).toLiveData()
        }

    /**
     * Holds the playback data replaced by the last update. It is null when that update switched
     * screens, because the value is cleared before it is read.
     */
    var previousPlaybackData: PlaybackData? = null
        private set

    /**
     * Replaces the start time with the progress saved when the connection dropped and sets
     * useStartTime to true. With that flag set, updatePlaybackData skips both dialogs and goes
     * straight to OTT_PLAYBACK.
     */
    private fun checkLostConnection(playbackData: PlaybackData): PlaybackData {
        val playerLostConnectionData = getPlayerLostConnectionDataUseCase()
        return if (playerLostConnectionData.hasLostConnection) {
            val updatedPlaybackData =
                playbackData.copy(
                    startTimeMs = playerLostConnectionData.progressTime,
                    useStartTime = true
                )
            // Resets the saved data so the recovered position is applied to one playback only.
            setPlayerLostConnectionDataUseCase(LostConnectionData.EMPTY)

            updatedPlaybackData
        } else {
            playbackData
        }
    }

    /**
     * For an Episode, fetches the item with the episode's serialId as a SERIAL and pairs the
     * episode with it; every other item is paired with null.
     */
    private fun getItemWithParent(playbackableItem: PlaybackableItem): Single<Pair<PlaybackableItem, PlaybackableItem?>> {
        return if (playbackableItem is Episode) {
            getIxdaDorItemByIdAndType(
                playbackableItem.serialId,
                IxdaDorItem.Type.SERIAL
            ).map { relatedItem ->
                playbackableItem to relatedItem as PlaybackableItem
            }
        } else {
            Single.just(playbackableItem to null)
        }
    }

    /**
     * The direct lookup by id and type is built first so it can serve as the fallback below.
     */
    private fun getPlaybackableItemSource(id: Int, type: IxdaDorItem.Type): Single<PlaybackableItem> {
        val directItemSource = getIxdaDorItemByIdAndType(id, type)
            .map { item -> item as PlaybackableItem }

        return when (type) {
            IxdaDorItem.Type.OTT_LIVE -> {
                // For OTT_LIVE, tries the programme currently airing on that live id. If that
                // fails, including when getOrThrow throws, it resumes with the direct lookup of
                // the live item.
                getLiveOttProgramme(id)
                    .map { result -> result.getOrThrow() as PlaybackableItem }
                    .onErrorResumeNext(directItemSource)
            }
            else -> directItemSource
        }
    }

    /**
     * Every error is logged. Only an AppException of type INTERNET_DISCONNECTED is posted to
     * errorLiveData, and postValue allows this from a background thread.
     */
    private fun onPlayItemError(throwable: Throwable) {
        Timber.e(throwable)
        val exception = throwable as? AppException

        if (exception?.type == AppException.Type.INTERNET_DISCONNECTED) {
            errorLiveData.postValue(throwable)
        }
    }

    /**
     * Resolves the item, then its parent, then the start-over decision, then the lost-connection
     * override, and hands the result to the PlaybackData overload of playItem.
     */
    fun playItem(playbackItemParams: PlaybackItemParams) {
        getPlaybackableItemSource(
            id = playbackItemParams.itemId,
            type = playbackItemParams.itemType
        ).flatMap { getItemWithParent(it) }.flatMap { (item, itemParent) ->
            val playbackData =
                PlaybackData(
                    item = item,
                    relatedItem = itemParent,
                    mediaSourceType = playbackItemParams.mediaSourceType,
                    videoType = playbackItemParams.videoType
                )
            // Start-over is checked only when a Programme is played as LIVE; the channel's flags
            // come from its ottLiveId.
            if (playbackItemParams.videoType == VideoType.LIVE && item is Programme) {
                getOttLiveByIdUseCase(item.ottLiveId).flatMap { live ->
                    val startOver = live.startOver
                    val isEventProgramme = live.isEventProgramme
                    val liveProgrammeIndicatorDisabled = live.liveProgrammeIndicatorDisabled
                    val liveProgramme = item.liveProgramme
                    val showDialog =
                        updateShowStartOverDialog(
                            startOver,
                            isEventProgramme,
                            liveProgrammeIndicatorDisabled,
                            liveProgramme
                        )

                    // A start time of 1 is positive and not -1. It therefore skips the stored-time
                    // lookup and, with LIVE and a null useStartTime, makes updatePlaybackData
                    // choose START_OVER_DIALOG.
                    Single.just(if (showDialog) playbackData.copy(startTimeMs = 1L) else playbackData)
                }
            } else Single.just(playbackData)
        }.map { playbackData -> checkLostConnection(playbackData) }
            .subscribe({ playItem(it) }, ::onPlayItemError)
            .addTo(disposables)
    }

    /**
     * buttonType defaults to null. The slug is null when there is no item or the item is not a
     * MediaDescriptionItem.
     */
    fun reportStartFromBookmarkPopupEvent(
        eventType: EventType,
        buttonType: ReportPopupEventUseCase.ButtonType? = null
    ) {
        val popupType = ReportPopupEventUseCase.PopupType.START_FROM_BOOKMARK
        // The returned result goes to fireAndForget and is not added to disposables.
        reportPopupEventUseCase(
            eventType,
            popupType,
            buttonType,
            (playbackData?.item as? MediaDescriptionItem)?.slug
        )
            .fireAndForget()
    }

    /**
     * Reports the same kind of popup event as above, under the START_FROM_BOOKMARK_AFTER_RESTART
     * popup type.
     */
    fun reportStartOverPopupEvent(
        eventType: EventType,
        buttonType: ReportPopupEventUseCase.ButtonType? = null
    ) {
        val popupType = ReportPopupEventUseCase.PopupType.START_FROM_BOOKMARK_AFTER_RESTART
        reportPopupEventUseCase(
            eventType,
            popupType,
            buttonType,
            (playbackData?.item as MediaDescriptionItem).slug
        )
            .fireAndForget()
    }

    /**
     * For example, a start time of 120000 with useStartTime null and a video type other than LIVE
     * or TRAILER yields true.
     */
    private fun shouldShowBookmarkScreen(playbackData: PlaybackData): Boolean {
        val hasDataPlaybackStartTime = playbackData.startTimeMs > 0L
        // A non-null useStartTime, as set by checkLostConnection, means the start time is applied
        // without asking.
        val canUseDataStartTime = playbackData.useStartTime == null
        val isNotLiveOrTrailer = playbackData.videoType.let { videoType ->
            videoType != VideoType.LIVE && videoType != VideoType.TRAILER
        }

        return hasDataPlaybackStartTime && canUseDataStartTime && isNotLiveOrTrailer
    }

    @MainThread
    private fun updatePlaybackData(playbackData: PlaybackData) {
        // The choice follows a fixed priority. START_OVER_DIALOG needs a positive start time, LIVE
        // and a null useStartTime. Otherwise BOOKMARK_DIALOG is used when shouldShowBookmarkScreen
        // holds, and OTT_PLAYBACK in every other case.
        val shouldShowBookmarkScreen = shouldShowBookmarkScreen(playbackData)
        val screenToShow =
            if (playbackData.startTimeMs > 0L && playbackData.videoType == VideoType.LIVE && playbackData.useStartTime == null)
                F.START_OVER_DIALOG
            else if (shouldShowBookmarkScreen)
                F.BOOKMARK_DIALOG
            else F.OTT_PLAYBACK
        // On a screen change the data is first set to null and then the fragment switches.
        // Observers of the new screen therefore get the new data only after fragmentToShow
        // changes.
        if (screenToShow != fragmentToShow.value) {
            playbackDataLiveDataMutable.value = null
            fragmentToShow.setValue(screenToShow)
        }
        // Records the outgoing data before the new value is set.
        previousPlaybackData = playbackDataLiveDataMutable.value
        playbackDataLiveDataMutable.value = playbackData
    }

    /**
     * Returns true only when the platform's start-over setting is on and at least one channel
     * condition holds. With no api info the setting counts as off.
     */
    fun updateShowStartOverDialog(
        startOver: Boolean,
        isEventProgramme: Boolean,
        liveProgrammeIndicatorDisabled: Boolean,
        liveProgramme: Boolean
    ): Boolean {
        val apiInfo = apiInfoUseCase()
        val startOverGpes = apiInfo?.platformSettings?.starOverEnabled ?: false
        // For example, startOver false, isEventProgramme false, liveProgrammeIndicatorDisabled
        // false and liveProgramme true gives true.
        val shouldShowDialog =
            startOver || isEventProgramme || (!liveProgrammeIndicatorDisabled && liveProgramme)
        return startOverGpes && shouldShowDialog
    }

    /**
     * Resolves the start time and publishes the result on the main thread.
     */
    fun playItem(playbackData: PlaybackData) {
        // A set useStartTime marks a resumed playback: the play-button start-up timer is cancelled
        // and a continue-watching start-up timer is started.
        if (playbackData.useStartTime != null) {
            cancelTimerPerformanceUseCase(
                AnalyticsReportTypes.PLAY_BUTTON_PRESSED,
                PerformanceAnalyticsEventType.PLAYER_START_UP
            )
            startPerformanceTimerUseCase(
                AnalyticsReportTypes.START_CONTINUE_WATCHING,
                PerformanceAnalyticsEventType.CONTINUE_WATCH_PLAYER_START_UP
            )
        }

        (if (playbackData.startTimeMs != -1L) {
            // Any value other than -1, including 0 and the start-over marker 1, is used as given.
            Single.just(playbackData.startTimeMs)
        } else {
            // With -1, the start time stored for the item's id is fetched instead.
            getPlaybackStartTime(playbackData.item.id)
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startPlaybackTime ->
                updatePlaybackData(
                    playbackData.copy(
                        startTimeMs = startPlaybackTime
                    )
                )
            }, ::onPlayItemError)
            .addTo(disposables)
    }

    companion object {
        /**
         * Lists the screens the host can show, as chosen by updatePlaybackData.
         */
        enum class F {
            OTT_PLAYBACK,
            BOOKMARK_DIALOG,
            START_OVER_DIALOG
        }
    }
}
