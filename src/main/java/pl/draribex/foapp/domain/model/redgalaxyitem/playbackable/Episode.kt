/*
 * Represents a single episode of a serial as a data class. Its overridden properties fulfil the
 * IxdaDorItem, PlaybackableItem, PayableItem and MediaDescriptionItem contracts. It adds series
 * data such as episode and season numbers, serial id and serial titles. Only previewDataUrl,
 * nextEpisode and type can be changed after construction.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.PayableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

/**
 * Because nextEpisode is a constructor property, the generated equals, hashCode and toString
 * follow the whole chain of linked episodes, so two episodes are equal only if their successors
 * are equal too. Provider, production and nextEpisode default to null and may be omitted.
 * Reassigning previewDataUrl or nextEpisode changes the hashCode of an instance already stored in
 * a hash-based collection.
 */
data class Episode(
    override val id: Int,
    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,
    override val displaySchedules: List<DisplaySchedule>,
    override val isEventProgramme: Boolean,
    override val hasAudio: Boolean,
    override val hasVideo: Boolean,
    override val hasTrailer: Boolean,
    override val rating: Int,
    override var previewDataUrl: String,
    override val streamLocation: StreamLocation,
    override val splashScreen: PlaybackableItem.SplashScreen,
    override val payableSince: ZonedDateTime?,
    override val payableTill: ZonedDateTime?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val description: String,
    override val verticalCoverImageUri: String,
    override val shareUrl: String,
    override val urlApp: Deeplink,
    override val year: Int,
    override val logoImageUri: String,
    override val mainCategory: Category,
    override val originalTitle: String,
    override val duration: Int,
    override val lead: String,
    override val coverImageUri: String,
    override val bigBgImageUri: String,
    override val genres: List<Genre>,
    override val actors: List<String>,
    override val directors: List<String>,
    override val provider: ProductProvider? = null,
    override val production: ProductProduction? = null,
    override val originals: Boolean,
    override val onlyOnTvPlayPremium: Boolean,
    override val specialOffer: Boolean,
    override val countries: List<String>,
    override val screenWriters: List<String>,
    override val audioLanguages: List<String>,
    override val subtitleLanguages: List<String>,
    override val slug: String,
    override val categoryType: String,
    override val categoryTypeDestination: String,
    val bookmarkWatchedMinimumDuration: Int,
    val episodeNumber: Int,
    val seasonId: Int,
    val serialId: Int,
    val seasonNumber: Int,
    val serialCoverImageUri: String,
    val serialTitle: String,
    val originalSerialTitle: String,
    val showSeasonNumber: Boolean,
    val showEpisodeNumber: Boolean,
    var nextEpisode: Episode? = null
) : IxdaDorItem, PlaybackableItem, PayableItem, MediaDescriptionItem {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString and copy. Every new instance, including a copy, starts as EPISODE even if the
    // source's type was reassigned.
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.EPISODE
}
