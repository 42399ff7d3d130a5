/*
 * Defines the shared shape of live items as one abstract class. It takes every field demanded by
 * IxdaDorItem, PlaybackableItem, PayableItem and MediaDescriptionItem as constructor properties
 * and adds a few live-only flags. Subclasses must supply uniqueId and may override the four open
 * properties. Live does not override defaultVideoType or mediaType, so both come from
 * PlaybackableItem's getters, driven by the type, hasAudio and hasVideo passed here.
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
 * type is a constructor var rather than fixed, so the caller picks the kind, and that choice sets
 * the video type; for example, DVB_PROGRAMME yields VideoType.LIVE while OTT_PROGRAMME yields
 * CATCHUP. provider and production default to null, whereas payableSince and payableTill are
 * nullable but must still be passed.
 */
abstract class Live(
    override val id: Int,
    override var type: IxdaDorItem.Type,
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
    override val originalTitle: String,
    override val duration: Int,
    override val lead: String,
    override val description: String,
    override val verticalCoverImageUri: String,
    override val shareUrl: String,
    override val urlApp: Deeplink,
    override val year: Int,
    override val logoImageUri: String,
    override val coverImageUri: String,
    override val bigBgImageUri: String,
    override val genres: List<Genre>,
    override val actors: List<String>,
    override val directors: List<String>,
    override val provider: ProductProvider? = null,
    override val production: ProductProduction? = null,
    override val mainCategory: Category,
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
    override val categoryTypeDestination: String,
    open val visibleOnEpg: Boolean,
    open val groupingName: String,
    open val startOver: Boolean,
    open val liveProgrammeIndicatorDisabled: Boolean
) : IxdaDorItem, PlaybackableItem, PayableItem, MediaDescriptionItem {

    // Left abstract with no backing value, so each concrete subclass must define how this string
    // is formed.
    abstract val uniqueId: String
}
