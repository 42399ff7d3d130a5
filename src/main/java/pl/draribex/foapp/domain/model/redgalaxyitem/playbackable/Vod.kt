/*
 * Holds the full description of one video-on-demand item as an immutable-by-default data class
 * that serves four item interfaces at once. Every interface property is supplied through the
 * constructor. Only the item type is set in the class body, where it starts as VOD. Two constants
 * name the title and year fields.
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
 * As a data class, equals, hashCode, toString and copy use only these constructor parameters. The
 * one mutable parameter, previewDataUrl, therefore affects equality and hash. Provider and
 * production default to null and may be omitted, and bookmarkWatchedMinimumDuration is the only
 * parameter not demanded by an interface.
 */
data class Vod(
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

    val bookmarkWatchedMinimumDuration: Int
) : IxdaDorItem,
    PlaybackableItem,
    PayableItem,
    MediaDescriptionItem
{
    // Declared in the body, so it is left out of equals and copy. A reassigned type does not make
    // two items unequal, and copy() gives the new instance VOD again.
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.VOD

    companion object {
        /**
         * String keys that match the title and year property names.
         */
        const val FIELD_NAME_TITLE = "title"
        const val FIELD_NAME_YEAR = "year"
    }
}
