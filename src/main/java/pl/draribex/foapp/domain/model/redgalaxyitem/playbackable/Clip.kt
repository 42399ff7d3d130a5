/*
 * Holds the full description of one clip as an immutable-by-default value that serves, through
 * four interfaces, as a generic item, something that can be played, something that can be paid for
 * and something with media metadata. Apart from the inherited members, it carries ids that tie the
 * clip to another item, a serial and, optionally, a season and an episode.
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
 * Being a data class, equality, hashing, toString and copy cover only the constructor parameters.
 * Because previewDataUrl is a var, changing it after construction changes equals and hashCode too.
 * Only provider and production have defaults (null), so callers may leave them out. The
 * relatedSeasonNumber, relatedEpisodeNumber and relatedSeasonId values are nullable, while
 * relatedItemId and relatedSerialId are always set.
 */
data class Clip(
        override val id: Int,
        override val title: String,
        override val since: ZonedDateTime,
        override val till: ZonedDateTime,
        override val displaySchedules: List<DisplaySchedule>,
        override val isEventProgramme: Boolean,
        override val hasAudio: Boolean,
        override val hasVideo: Boolean,
        override val rating: Int,
        override val hasTrailer: Boolean,
        override var previewDataUrl: String,
        override val streamLocation: StreamLocation,
        override val splashScreen: PlaybackableItem.SplashScreen,
        override val originalTitle: String,
        override val duration: Int,
        override val lead: String,
        override val description: String,
        override val verticalCoverImageUri: String,
        override val logoImageUri: String,
        override val coverImageUri: String,
        override val bigBgImageUri: String,
        override val genres: List<Genre>,
        override val mainCategory: Category,
        override val shareUrl: String,
        override val urlApp: Deeplink,
        override val year: Int,
        override val actors: List<String>,
        override val directors: List<String>,
        override val provider: ProductProvider? = null,
        override val production: ProductProduction? = null,
        override val originals: Boolean,
        override val onlyOnTvPlayPremium: Boolean,
        override val specialOffer: Boolean,
        override val payableSince: ZonedDateTime?,
        override val payableTill: ZonedDateTime?,
        override val paymentSchedules: List<PaymentSchedule>,
        override val loginRequired: Boolean,
        override val countries: List<String>,
        override val screenWriters: List<String>,
        override val audioLanguages: List<String>,
        override val subtitleLanguages: List<String>,
        override val slug: String,
        override val categoryType: String,
        override val categoryTypeDestination: String,
        val relatedItemId: Int,
        val relatedItemType: IxdaDorItem.Type,
        val relatedSerialId: Int,
        val relatedSeasonNumber: Int?,
        val relatedEpisodeNumber: Int?,
        val relatedSeasonId: Int?

) : IxdaDorItem, PlaybackableItem, PayableItem, MediaDescriptionItem {
    // Declared in the body rather than the constructor, so it is left out of equals, hashCode,
    // toString, copy and componentN. Every new instance, including one made by copy, starts as
    // CLIP even if the source was reassigned.
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.CLIP
}
