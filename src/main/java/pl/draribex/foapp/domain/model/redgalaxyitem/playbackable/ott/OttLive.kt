/*
 * Models a live programme item as a data record that plugs into the shared Live hierarchy. Its
 * constructor takes every field as an overriding property and forwards most of them to the Live
 * superclass constructor, with the item type fixed to OTT_LIVE. Callers either build instances
 * from their own data or use the single shared EMPTY instance, and uniqueId builds a key from the
 * inherited type plus the id.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.ott

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor parameter,
 * including the mutable previewDataUrl, so changing that URL after an instance is stored in a
 * hash-based set or map changes its hash. Because each property is an override with its own
 * backing field, reading a property on an OttLive returns the value given to this constructor.
 */
data class OttLive(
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
    override val visibleOnEpg: Boolean,
    override val groupingName: String,
    override val screenWriters: List<String> = emptyList(),
    override val audioLanguages: List<String> = emptyList(),
    override val subtitleLanguages: List<String> = emptyList(),
    override val countries: List<String> = emptyList(),
    override val slug: String,
    override val categoryType: String,
    override val categoryTypeDestination: String,
    override val startOver: Boolean,
    override val liveProgrammeIndicatorDisabled: Boolean,
) : Live(
    id, IxdaDorItem.Type.OTT_LIVE, title, since, till, displaySchedules, isEventProgramme, hasAudio, hasVideo,
    hasTrailer, rating, previewDataUrl, streamLocation, splashScreen, originalTitle, duration, lead,
    description, verticalCoverImageUri, "", urlApp, year, logoImageUri, coverImageUri, bigBgImageUri,
    genres, actors, directors, null, null, mainCategory, originals, onlyOnTvPlayPremium, specialOffer,
    payableSince, payableTill, paymentSchedules, loginRequired, countries, screenWriters,
    audioLanguages, subtitleLanguages, slug, categoryTypeDestination, visibleOnEpg, title,
    startOver, liveProgrammeIndicatorDisabled
) {
    // Joins the type held by Live and the id with a space, so an id of 42 gives the type's string
    // form followed by " 42"; items of other types that share that id still get different keys.
    override val uniqueId: String
            get() = "$type $id"

    companion object {
        /**
         * EMPTY is one instance shared by all callers, so a write to its previewDataUrl is seen
         * everywhere it is used. The arguments are positional and follow the constructor order
         * exactly, including the parameters that have defaults, so inserting a parameter shifts
         * every later argument. It uses id -123, zonedDateTimeMIN for since and till, empty
         * strings and lists, null payable dates, and "NOT_KNOWN" for both categoryType and
         * categoryTypeDestination.
         */
        val EMPTY = OttLive(
            -123,
            "",
            zonedDateTimeMIN,
            zonedDateTimeMIN,
            emptyList<DisplaySchedule>(),
            false,
            false,
            false,
            false,
            0,
            "",
            StreamLocation.DEFAULT,
            PlaybackableItem.SplashScreen.NONE,
            "",
            0,
            "",
            "",
            "",
            "",
            Deeplink.Unknown,
            0,
            "",
            "",
            "",
            emptyList<Genre>(),
            emptyList<String>(),
            emptyList<String>(),
            null,
            null,
            Category.EMPTY,
            false,
            false,
            false,
            null,
            null,
            emptyList<PaymentSchedule>(),
            false,
            false,
            "",
            emptyList<String>(),
            emptyList<String>(),
            emptyList<String>(),
            emptyList<String>(),
            "",
            "NOT_KNOWN",
            "NOT_KNOWN",
            false,
            false
        )
    }
}
