/*
 * Describes, as one flat Moshi-mapped model, the JSON of many kinds of catalogue item: products
 * with cast, country and payment data, episodes and seasons, live programmes, clips pointing at
 * related content, and section stripes with layout and elements. Moshi's generated adapter fills
 * the constructor from matching keys and leaves every absent key at its default. Since no key is
 * required, any subset of fields may be filled, and callers must expect most of them to be null.
 * Nested values come from sibling model classes, and parentProduct recurses into this same type
 * for as deep as the JSON nests.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import pl.galverex.mobile.amb.data.galverex.service.model.category.MainCategoryPojo
import pl.galverex.mobile.amb.data.galverex.service.model.genres.GenrePojo
import pl.galverex.mobile.amb.data.galverex.service.model.images.ImageSetPojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionElementPojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionLayoutPojo

/**
 * The JSON key in each Json annotation is what parsing depends on, and several Kotlin names differ
 * from it: dvb maps to dvbGroupingName, audio to hasAudio, number to seasonNumber, display to
 * seasonDisplayNumber and previewUrl to stripesDescriptionUrl. Properties can therefore be
 * renamed, but keys cannot be changed without breaking parsing. The three type enums, layout,
 * contentType and elements are non-null, with NOT_DEFINED or empty defaults, so an absent key
 * yields those values. An explicit JSON null for any of them makes Moshi's generated adapter
 * throw. The ZonedDateTime fields need a ZonedDateTime adapter on the Moshi instance, because
 * Moshi does not supply one itself.
 */
@JsonClass(generateAdapter = true)
open class IxdaDorItemPojo(
    @field:Json(name = "id")
    var id: Int? = null,

    @field:Json(name = "title")
    var title: String? = null,

    @field:Json(name = "originalTitle")
    var originalTitle: String? = null,

    @field:Json(name = "dvb")
    var dvbGroupingName: String? = null,

    @field:Json(name = "lead")
    var lead: String? = null,

    @field:Json(name = "description")
    var description: String? = null,

    @field:Json(name = "rating")
    var rating: Int? = null,

    @field:Json(name = "duration")
    var duration: Int? = null,

    @field:Json(name = "type")
    var type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @Json(name = "type_")
    var type_: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @Json(name = "categoryType")
    var categoryType: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @field:Json(name = "parentProduct")
    var parentProduct: IxdaDorItemPojo? = null,

    @field:Json(name = "event")
    var isEvent: Boolean? = null,

    @field:Json(name = "since")
    var since: ZonedDateTime? = null,

    @field:Json(name = "till")
    var till: ZonedDateTime? = null,

    @field:Json(name = "logos")
    var logos: ImageSetPojo? = null,

    @field:Json(name = "images")
    var images: ImageSetPojo? = null,

    @field:Json(name = "mainCategory")
    var mainCategory: MainCategoryPojo? = null,

    @field:Json(name = "genres")
    var genres: List<GenrePojo>? = null,

    @field:Json(name = "displaySchedules")
    var displaySchedules: List<DisplaySchedulePojo>? = null,

    @field:Json(name = "shareUrl")
    var shareUrl: String? = null,

    @field:Json(name = "urlApp")
    var urlApp: String? = null,

    @field:Json(name = "paymentSchedules")
    var paymentSchedules: List<PaymentSchedulesPojo>? = null,

    @field:Json(name = "payableSince")
    var payableSince: ZonedDateTime? = null,

    @field:Json(name = "payableTill")
    var payableTill: ZonedDateTime? = null,

    @field:Json(name = "year")
    var year: Int? = null,

    @field:Json(name = "loginRequired")
    var loginRequired: Boolean? = null,

    @field:Json(name = "artworks")
    var artworks: ImageSetPojo? = null,

    @field:Json(name = "audio")
    var hasAudio: Boolean? = null,

    @field:Json(name = "video")
    var hasVideo: Boolean? = null,

    @field:Json(name = "trailer")
    var hasTrailer: Boolean? = null,

    @field:Json(name = "countries")
    var countries: List<CountryPojo>? = null,

    @field:Json(name = "slug")
    var slug: String? = null,

    @field:Json(name = "season")
    var season: ProductSeasonPojo? = null,

    @field:Json(name = "nextEpisode")
    var nextEpisode: NextEpisodePojo? = null,

    @field:Json(name = "actors")
    var actors: List<ProductActorPojo>? = null,

    @field:Json(name = "provider")
    var provider: ProductProviderPojo? = null,

    @field:Json(name = "production")
    var production: ProductProductionPojo? = null,

    @field:Json(name = "scriptwriters")
    var scriptwriters: List<ProductScriptWriterPojo>? = null,

    @field:Json(name = "directors")
    var directors: List<ProductDirectorPojo>? = null,

    @field:Json(name = "originals")
    var originals: Boolean? = null,

    @field:Json(name = "onlyOnTvPlayPremium")
    var onlyOnTvPlayPremium: Boolean? = null,

    @field:Json(name = "specialOffer")
    var specialOffer: Boolean? = null,

    @field:Json(name = "bookmarkWatchedMinimumDuration")
    var bookmarkWatchedMinimumDuration: Int? = null,

    @field:Json(name = "episode")
    var episodeNumber: Int? = null,

    @field:Json(name = "visibleOnEpg")
    var visibleOnEpg: Boolean? = null,

    @field:Json(name = "catchupTill")
    var catchupTill: ZonedDateTime? = null,

    @field:Json(name = "programRecordingId")
    var programRecordingId: Int? = null,

    @field:Json(name = "streamLocation")
    var streamLocation: String? = null,

    @field:Json(name = "live")
    var live: ProgrammeLivePojo? = null,

    @field:Json(name = "number")
    var seasonNumber: Int? = null,

    @field:Json(name = "display")
    var seasonDisplayNumber: String? = null,

    @field:Json(name = "layout")
    var layout: SectionLayoutPojo = SectionLayoutPojo.NOT_DEFINED,

    @field:Json(name = "contentType")
    var contentType: SectionContentTypePojo = SectionContentTypePojo.NOT_DEFINED,

    @field:Json(name = "autoplay")
    var autoplay: Boolean? = null,

    @field:Json(name = "elements")
    var elements: List<SectionElementPojo> = emptyList(),

    @field:Json(name = "previewUrl")
    var stripesDescriptionUrl: String? = null,

    @field:Json(name = "audioLanguages")
    var audioLanguages: List<ProductLanguagePojo>? = null,

    @field:Json(name = "subtitleLanguages")
    var subtitleLanguages: List<ProductLanguagePojo>? = null,

    @field:Json(name = "relatedSeasonId")
    var clipRelatedSeasonId: Int? = null,

    @field:Json(name = "relatedProductId")
    var clipRelatedId: Int? = null,

    @field:Json(name = "relatedProductItemType")
    var clipRelatedItemType: IxdaDorItemTypePojo? = null,

    @field:Json(name = "relatedEpisodeDto")
    var clipRelatedEpisode: ClipRelatedEpisodePojo? = null,

    @field:Json(name = "relatedSeriesDto")
    var clipRelatedSeries: ClipRelatedSeriesPojo? = null,

    @field:Json(name = "relatedSeasonDto")
    var clipRelatedSeason: ClipRelatedSeasonPojo? = null,

    @field:Json(name = "showSeasonNumber")
    var showSeasonNumber: Boolean? = null,

    @field:Json(name = "showEpisodeNumber")
    var showEpisodeNumber: Boolean? = null,

    @field:Json(name = "level")
    var level: String? = null,

    @field:Json(name = "label")
    var label: String? = null,

    @field:Json(name = "viewAllLabel")
    var viewAllLabel: String? = null
) {
    // Holds the live block of a programme. It has no Json annotations, so its JSON keys must be
    // exactly id and title, and each defaults to null when absent. As a data class, two instances
    // with equal id and title compare equal and have the same hash code.
    @JsonClass(generateAdapter = true)
    data class ProgrammeLivePojo(
        val id: Int? = null,
        val title: String? = null
    )
}
