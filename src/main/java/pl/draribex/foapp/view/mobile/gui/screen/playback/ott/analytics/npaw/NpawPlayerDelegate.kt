/*
 * Builds an NPAW analytics content record from a playable item and its playback data, starts an
 * analytics session for the ExoPlayer with it, and keeps the record as the session's state. Audio
 * and subtitle reports copy the stored record with the new language and send the whole record
 * again. startNpawVideoSession must therefore run before either report. Live programme changes
 * send a separate minimal record and leave the stored one as it is.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.npaw

import android.app.Application
import androidx.media3.exoplayer.ExoPlayer
import com.galverex.player.npawanalytics.GalverexPlayerNpawAnalytics
import com.galverex.player.npawanalytics.model.ContentData
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.interactor.ixdador.tenant.GetTenantUseCase
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.utils.analytics.getAnalyticsTitle
import pl.draribex.foapp.domain.utils.analytics.getNpawAnalyticsContentType
import pl.draribex.foapp.domain.utils.analytics.getNpawAnalyticsType
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.OttPlaybackData
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics.cdnName

internal class NpawPlayerDelegate(
    private val application: Application,
    private val tenantUseCase: GetTenantUseCase,
    private val getSubscriberDetailUseCase: GetSubscriberDetailUseCase
) : NpawVideoDelegate {

    /**
     * Only startNpawVideoSession sets this, and the language reports replace it with copies.
     * Reading it before a session has started throws UninitializedPropertyAccessException.
     */
    private lateinit var contentData: ContentData

    override fun startNpawVideoSession(
        exoPlayer: ExoPlayer,
        item: MediaDescriptionItem,
        ottPlaybackData: OttPlaybackData
    ) {
        // The type string is worked out once, stored as a field, and mapped to a playback type. In
        // the record, both languages start as "Not recognized" until they are reported. Episode
        // fields zero-pad the season, so season 3 gives "03 - <title>". The subscriber and tenant
        // use cases are called synchronously each time a session starts.
        val npawAnalyticsType = getNpawAnalyticsType(item, ottPlaybackData.playbackData.videoType)
        // The first sixteen fields are passed in the constructor's declaration order
        contentData = ContentData(
            ottPlaybackData.playbackData.item.cdnName,
            item.duration,
            (item as? Episode)?.serialTitle,
            ((item as? Live)?.title ?: (item as? Programme)?.ottLiveTitle),
            item.id,
            npawAnalyticsType,
            item.getAnalyticsTitle(),
            ottPlaybackData.sourceUrl,
            item.getAnalyticsTitle(),
            item.mainCategory.key,
            (item as? Episode)?.serialTitle,
            (item as? Episode)?.let { "${it.seasonNumber.formattedNumber()} - ${item.getAnalyticsTitle()}"},
            (item as? Episode)?.let { "${it.seasonNumber.formattedNumber()}" },
            npawAnalyticsType.getPlaybackType(),
            LANGUAGE_NOT_RECOGNIZED,
            LANGUAGE_NOT_RECOGNIZED,
            drm = ottPlaybackData.playList.drm.scheme.npawValue,
            subscriberId = getSubscriberDetailUseCase().id.toString(),
            tenantCode = tenantUseCase(),
            contentProvider = item.getNpawAnalyticsContentType()
        )
        GalverexPlayerNpawAnalytics.startVideoSession(
            context = application.applicationContext,
            player = exoPlayer,
            contentData = contentData
        )
    }

    /**
     * A null or empty language is stored as "Not recognized", so "" becomes "Not recognized" while
     * "pl" stays "pl". The subtitle language already reported is kept in the copy.
     */
    override fun reportAudioLanguage(audioLanguage: String?) {
        contentData = contentData.copy(
            audioLanguage = audioLanguage.takeIf { it.isNullOrEmpty().not() } ?: LANGUAGE_NOT_RECOGNIZED
        )
        GalverexPlayerNpawAnalytics.updateVideoOptions(contentData)
    }

    /**
     * This follows the same rule as audio. Because both languages live in one stored record, the
     * audio language reported earlier is sent again here.
     */
    override fun reportSubtitleLanguage(subtitleLanguage: String?) {
        contentData = contentData.copy(
            subtitleLanguage = subtitleLanguage.takeIf { it.isNullOrEmpty().not() }
                ?: LANGUAGE_NOT_RECOGNIZED
        )
        GalverexPlayerNpawAnalytics.updateVideoOptions(contentData)
    }

    /**
     * Only the library session is released. contentData stays set, so a later report would still
     * copy the old record.
     */
    override fun releaseNpawVideoSession() {
        GalverexPlayerNpawAnalytics.releaseVideoSession()
    }

    /**
     * This builds a fresh record with just five fields and does not replace the stored
     * contentData. Later language reports therefore still send the original item's titles.
     */
    override fun reportLiveProgrammeChange(programme: Programme) {
        GalverexPlayerNpawAnalytics.reportLiveProgrammeChange(
            contentData = ContentData(
                transactionCode = programme.id,
                program = programme.getAnalyticsTitle(),
                mediaTitle = programme.getAnalyticsTitle(),
                duration = programme.duration,
                genre = programme.mainCategory.key
            )
        )
    }


    /**
     * Pads to at least two digits: 3 becomes "03", while 12 and 123 are unchanged.
     */
    private fun Int.formattedNumber(): String {
        return toString().padStart(2, '0')
    }
    /**
     * The match is exact and case-sensitive, so "live" or any other value maps to VOD.
     */
    private fun String.getPlaybackType() = if (this == "LIVE") PLAYBACK_TYPE_LIVE else PLAYBACK_TYPE_VOD

    companion object {
        const val LANGUAGE_NOT_RECOGNIZED = "Not recognized"
        const val PLAYBACK_TYPE_VOD = "VOD"
        const val PLAYBACK_TYPE_LIVE = "LIVE"
    }
}
