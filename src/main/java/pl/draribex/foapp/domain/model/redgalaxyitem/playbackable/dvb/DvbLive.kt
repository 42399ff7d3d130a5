/*
 * Models a live DVB channel item as a data class that builds a Live superclass from its
 * constructor values, fixing the item type and a few other superclass arguments. Callers need only
 * supply id, title, categoryType, categoryTypeDestination, startOver and
 * liveProgrammeIndicatorDisabled; the other parameters have defaults. The only member it adds is a
 * derived identifier built from type and id.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.dvb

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
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Being a data class, equals, hashCode, toString and copy cover only the constructor parameters,
 * so two instances with the same values compare equal. previewDataUrl is a var, so changing it
 * after construction changes equality and the hash. If since and till are omitted, they take
 * zonedDateTimeMIN and zonedDateTimeMAX. Most arguments go straight through to Live, but the
 * superclass always receives type DVB_LIVE and splash screen NONE, and its groupingName is set
 * from title. Calling copy with a new title therefore also changes groupingName on the new
 * instance.
 */
data class DvbLive(
    override val id: Int,
    override val title: String,
    override val since: ZonedDateTime = zonedDateTimeMIN,
    override val till: ZonedDateTime = zonedDateTimeMAX,
    override val displaySchedules: List<DisplaySchedule> = listOf(),
    override val isEventProgramme: Boolean = false,
    override val hasAudio: Boolean = false,
    override val hasVideo: Boolean = true,
    override val hasTrailer: Boolean = false,
    override val rating: Int = 0,
    override var previewDataUrl: String = "",
    override val streamLocation: StreamLocation = StreamLocation.DEFAULT,
    override val originalTitle: String = "",
    override val duration: Int = 0,
    override val lead: String = "",
    override val description: String = "",
    override val verticalCoverImageUri: String = "",
    override val shareUrl: String = "",
    override val urlApp: Deeplink = Deeplink.Unknown,
    override val year: Int = 0,
    override val logoImageUri: String = "",
    override val coverImageUri: String = "",
    override val bigBgImageUri: String = "",
    override val genres: List<Genre> = listOf(),
    override val actors: List<String> = listOf(),
    override val directors: List<String> = listOf(),
    override val provider: ProductProvider? = null,
    override val production: ProductProduction? = null,
    override val mainCategory: Category = Category.EMPTY,
    override val originals: Boolean = false,
    override val onlyOnTvPlayPremium: Boolean = false,
    override val specialOffer: Boolean = false,
    override val payableSince: ZonedDateTime? = null,
    override val payableTill: ZonedDateTime? = null,
    override val paymentSchedules: List<PaymentSchedule> = listOf(),
    override val loginRequired: Boolean = false,
    override val visibleOnEpg: Boolean = true,
    override val screenWriters: List<String> = listOf(),
    override val audioLanguages: List<String> = listOf(),
    override val subtitleLanguages: List<String> = listOf(),
    override val countries: List<String> = listOf(),
    override val slug: String = "",
    override val categoryType: String,
    override val categoryTypeDestination: String,
    override val startOver: Boolean,
    override val liveProgrammeIndicatorDisabled: Boolean
) : Live(
    id = id,
    type = IxdaDorItem.Type.DVB_LIVE,
    title = title,
    since = since,
    till = till,
    displaySchedules = displaySchedules,
    isEventProgramme = isEventProgramme,
    hasAudio = hasAudio,
    hasVideo = hasVideo,
    hasTrailer = hasTrailer,
    rating = rating,
    previewDataUrl = previewDataUrl,
    streamLocation = streamLocation,
    splashScreen = PlaybackableItem.SplashScreen.NONE,
    originalTitle = originalTitle,
    duration = duration,
    lead = lead,
    description = description,
    verticalCoverImageUri = verticalCoverImageUri,
    shareUrl = "",
    urlApp = urlApp,
    year = year,
    logoImageUri = logoImageUri,
    coverImageUri = coverImageUri,
    bigBgImageUri = bigBgImageUri,
    genres = genres,
    actors = actors,
    directors = directors,
    mainCategory = mainCategory,
    originals = originals,
    onlyOnTvPlayPremium = onlyOnTvPlayPremium,
    specialOffer = specialOffer,
    payableSince = payableSince,
    payableTill = payableTill,
    paymentSchedules = paymentSchedules,
    loginRequired = loginRequired,
    screenWriters = screenWriters,
    audioLanguages = audioLanguages,
    subtitleLanguages = subtitleLanguages,
    countries = countries,
    slug = slug,
    categoryTypeDestination = categoryTypeDestination,
    visibleOnEpg = visibleOnEpg,
    groupingName = title,
    startOver = startOver,
    liveProgrammeIndicatorDisabled = liveProgrammeIndicatorDisabled
) {
    // This is built once, after the Live constructor has set type, so it reflects the type passed
    // there and not a value read later. It joins the string form of type, one space and the id.
    // For example, id 42 gives the type's text followed by " 42". It is declared in the body, so
    // it takes no part in data class equality, but copy recomputes it from the copied id.
    override val uniqueId: String = "$type $id"
}
