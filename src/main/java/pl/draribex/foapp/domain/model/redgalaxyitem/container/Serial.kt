/*
 * Models a serial as a single data class that carries its schedule, descriptive, playback and
 * payment fields, and it satisfies ContainerItem<Season>, MediaDescriptionItem and PayableItem
 * through constructor overrides. Callers build it in one constructor call with every required
 * field, while only provider and production fall back to null.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.container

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
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

/**
 * Every constructor parameter is part of equals, hashCode, toString and copy, and showSeasonNumber
 * is the only one not overriding an interface property. previewDataUrl is a var, so changing it on
 * an instance already held in a hash-based set or map key changes its hash; payableSince and
 * payableTill may be null.
 */
data class Serial(
    override val id: Int,

    override val title: String,
    override val since: ZonedDateTime,
    override val till: ZonedDateTime,
    override val displaySchedules: List<DisplaySchedule>,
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
    override val isEventProgramme: Boolean,
    override val hasTrailer: Boolean,
    override val hasAudio: Boolean,
    override val hasVideo: Boolean,
    override val rating: Int,
    override var previewDataUrl: String,
    override val streamLocation: StreamLocation,
    override val splashScreen: PlaybackableItem.SplashScreen,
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

    val showSeasonNumber: Boolean,

) : ContainerItem<Season>, MediaDescriptionItem, PayableItem {
    // Declared in the body, so it is left out of equals, hashCode, toString and copy: two Serials
    // differing only in type compare equal, and copy() of one whose type was reassigned starts
    // again at SERIAL.
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.SERIAL
}
