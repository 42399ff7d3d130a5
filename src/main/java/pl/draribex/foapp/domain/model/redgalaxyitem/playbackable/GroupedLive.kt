/*
 * GroupedLive presents several Live sources, typically DVB and OTT variants of one channel, as a
 * single Live. Most playback and scheduling properties read from the source at selectedSource,
 * while metadata properties go through getMetadata, which falls back to other sources. The init
 * block sets uniqueId, rejects sources not visible on the EPG, picks the first DVB source (else
 * index 0) and fixes categoryType. selectDvbSource and selectOttSource move the selection
 * afterwards. When no source is selected, properties fall back to the placeholder values passed to
 * the Live constructor.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable

import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.Genre
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.payment.PaymentSchedule
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.dvb.DvbLive
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.ott.OttLive
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN
import org.threeten.bp.ZonedDateTime

/**
 * The superclass arguments are only placeholders, but they are what the super.* getters return
 * when getSelectedSource() is null.
 */
data class GroupedLive(
    @JvmField val liveSources: List<Live>
) : Live(
    IxdaDorItem.NO_ID,
    IxdaDorItem.Type.NOT_KNOWN,
    "",
    zonedDateTimeMIN,
    zonedDateTimeMIN,
    emptyList(),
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
    emptyList(),
    emptyList(),
    emptyList(),
    null,
    null,
    Category.EMPTY,
    false,
    false,
    false,
    null,
    null,
    emptyList(),
    false,
    emptyList(),
    emptyList(),
    emptyList(),
    emptyList(),
    "",
    "NOT_KNOWN",
    false,
    "",
    false,
    false
) {
    // Index into liveSources; -1 when no source of the requested kind exists
    @JvmField
    var selectedSource = 0

    override val categoryType: String

    override val isEventProgramme: Boolean
        get() = getSelectedSource()?.isEventProgramme ?: super.isEventProgramme

    /**
     * A write stores into this property's backing field, which the getter never reads, so reads
     * always come from the selected source or super.type.
     */
    override var type: IxdaDorItem.Type = IxdaDorItem.Type.NOT_KNOWN
        get() = getSelectedSource()?.type ?: super.type

    override val uniqueId: String

    override val hasAudio: Boolean
        get() = getSelectedSource()?.hasAudio ?: super.hasAudio

    override val hasVideo: Boolean
        get() = getSelectedSource()?.hasVideo ?: super.hasVideo

    /**
     * True if any source has a trailer, whatever source is selected.
     */
    override val hasTrailer: Boolean
        get() = liveSources.any { it.hasTrailer }

    override val id: Int
        get() = getSelectedSource()?.id ?: super.id

    override val duration: Int
        get() = getSelectedSource()?.duration ?: super.duration

    override val till: ZonedDateTime
        get() = getSelectedSource()?.till ?: super.till

    override val since: ZonedDateTime
        get() = getSelectedSource()?.since ?: super.since

    override val streamLocation: StreamLocation
        get() = getSelectedSource()?.streamLocation ?: super.streamLocation

    override val audioLanguages: List<String>
        get() = getSelectedSource()?.audioLanguages ?: super.audioLanguages

    override val subtitleLanguages: List<String>
        get() = getSelectedSource()?.subtitleLanguages ?: super.subtitleLanguages

    override val displaySchedules: List<DisplaySchedule>
        get() = getSelectedSource()?.displaySchedules ?: super.displaySchedules

    override val paymentSchedules: List<PaymentSchedule>
        get() = getSelectedSource()?.paymentSchedules ?: super.paymentSchedules

    /**
     * Returns true or throws; for an empty list all() is true.
     */
    override val visibleOnEpg: Boolean
        get() = if (liveSources.all { it.visibleOnEpg }) true else throw IllegalStateException("All grouped channels should have visibleOnEpg=true")

    override val loginRequired: Boolean
        get() = getSelectedSource()?.loginRequired ?: super.loginRequired

    override val specialOffer: Boolean
        get() = getSelectedSource()?.specialOffer ?: super.specialOffer

    override val originals: Boolean
        get() = getSelectedSource()?.originals ?: super.originals

    override val onlyOnTvPlayPremium: Boolean
        get() = getSelectedSource()?.onlyOnTvPlayPremium ?: super.onlyOnTvPlayPremium

    /**
     * Unlike most overrides here, there is no super fallback, so this is null when no source is
     * selected.
     */
    override val payableSince: ZonedDateTime?
        get() = getSelectedSource()?.payableSince

    override val payableTill: ZonedDateTime?
        get() = getSelectedSource()?.payableTill

    fun hasDvbSource() = liveSources.any { it.type == IxdaDorItem.Type.DVB_LIVE }

    fun hasOttSource() = liveSources.any { it.type == IxdaDorItem.Type.OTT_LIVE }

    /**
     * This matches by class, while hasDvbSource matches by the type field; ids are widened to
     * Long.
     */
    fun getDvbSourceIds(): List<Long> = liveSources.filterIsInstance(DvbLive::class.java).map { it.id.toLong() }

    fun getOttSourceIds(): List<Int> = liveSources.filterIsInstance(OttLive::class.java).map { it.id }

    /**
     * Both flags are false for an empty list or for a list holding both kinds.
     */
    val isDvbOnly: Boolean
        get() = hasDvbSource() && !hasOttSource()
    val isOttOnly: Boolean
        get() = hasOttSource() && !hasDvbSource()

    fun selectDvbSource() {
        // indexOfFirst yields -1 when there is no DVB source, so getSelectedSource() then returns
        // null and delegated properties revert to the constructor placeholders.
        selectedSource = liveSources.indexOfFirst { it.type == IxdaDorItem.Type.DVB_LIVE }
    }

    fun selectOttSource() {
        // As with selectDvbSource, this yields -1 when there is no OTT source.
        selectedSource = liveSources.indexOfFirst { it.type == IxdaDorItem.Type.OTT_LIVE }
    }

    // Always taken from the sources; assigned values are ignored
    override var previewDataUrl: String
        get() = getMetadataString { it.previewDataUrl }
        set(value) {}

    /**
     * Each metadata property uses the selected source's value unless it equals the default, then
     * the first non-default value among all sources.
     */
    override val originalTitle: String
        get() = getMetadataString { it.originalTitle }

    override val coverImageUri: String
        get() = getMetadataString { it.coverImageUri }

    override val verticalCoverImageUri: String
        get() = getMetadataString { it.verticalCoverImageUri }

    override val logoImageUri: String
        get() = getMetadataString { it.logoImageUri }

    override val description: String
        get() = getMetadataString { it.description }

    /**
     * A year of 0 counts as missing, so another source's year can be used.
     */
    override val year: Int
        get() = getMetadata({ it.year }, 0)

    override val lead: String
        get() = getMetadataString { it.lead }

    override val countries: List<String>
        get() = getMetadataList { it.countries }

    override val genres: List<Genre>
        get() = getMetadataList { it.genres }

    override val screenWriters: List<String>
        get() = getMetadataList { it.screenWriters }

    override val directors: List<String>
        get() = getMetadataList { it.directors }

    override val actors: List<String>
        get() = getMetadataList { it.actors }

    override val slug: String
        get() = getMetadataString { it.slug }

    override val urlApp: Deeplink
        get() = getMetadata( { it.urlApp }, Deeplink.Unknown)

    override val shareUrl: String
        get() = getMetadataString { it.shareUrl }

    override val production: ProductProduction?
        get() = getMetadata( { it.production }, null)

    override val rating: Int
        get() = getMetadata( { it.rating }, 0)

    override val provider: ProductProvider?
        get() = getMetadata( { it.provider }, null)

    override val mainCategory: Category
        get() = getMetadata( { it.mainCategory }, Category.EMPTY)

    /**
     * An empty list counts as missing, so a later source's non-empty list is returned instead.
     */
    fun <T> getMetadataList(get: (Live) -> List<T>): List<T> = getMetadata(get, emptyList())

    override val bigBgImageUri: String
        get() = getMetadataString { it.bigBgImageUri }

    /**
     * Example: the selected source's description is "" and the second source's is "News", so
     * "News" is returned; if every source has "", the result is "".
     */
    fun getMetadataString(get: (Live) -> String): String = getMetadata(get, "")

    /**
     * This returns a new list, so callers cannot change liveSources through it.
     */
    fun getAllSources(): List<Live> = liveSources.toList()

    /**
     * getOrNull gives null for -1 or any other out-of-range index, including an empty list.
     */
    fun getSelectedSource(): Live? = liveSources.getOrNull(selectedSource)

    // Prefers the selected source's value, then the first source with a non-null value that differs from the default
    fun <T> getMetadata(get: (Live) -> T, default: T): T = getSelectedSource()?.let { source -> get(source).takeIf { it != default } }
        ?: liveSources.map(get).firstOrNull { it != null && it != default } ?: default

    init {
        // Sorting makes the id independent of source order: ids "b" and "a" give "ab" either way.
        uniqueId = liveSources.map { it.uniqueId }.sortedBy { it }.joinToString("")

        // This runs after uniqueId is set, and it throws IllegalArgumentException before any
        // selection is made.
        if(liveSources.any { !it.visibleOnEpg }) throw IllegalArgumentException("all live have to visibleOnEpg=true")

        // The comparator ranks DVB_LIVE before other types and treats all other pairs as equal.
        // Because sortedWith is stable, the first DVB source in list order wins; for [OTT, DVB1,
        // DVB2] that is DVB1.
        val firstSorted = liveSources.sortedWith { o1, o2 ->
            if(o1.type == o2.type) return@sortedWith 0

            if(o1.type == IxdaDorItem.Type.DVB_LIVE) return@sortedWith -1
            if(o2.type == IxdaDorItem.Type.DVB_LIVE) return@sortedWith 1

            0
        }.firstOrNull()
        // The identity check finds the exact instance chosen above, so equal but distinct sources
        // are not confused. For an empty list, -1 is coerced to 0, and getOrNull(0) still returns
        // null.
        selectedSource = liveSources.indexOfFirst { it === firstSorted }.coerceAtLeast(0)

        // This is fixed once, from the source selected by default (the first DVB source, else index 0).
        // Selecting another source later does not change it. With no sources it is "NOT_KNOWN".
        categoryType =  getSelectedSource()?.categoryType ?: "NOT_KNOWN"
    }
}
