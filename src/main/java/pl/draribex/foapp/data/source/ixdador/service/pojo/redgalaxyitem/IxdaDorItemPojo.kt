/*
 * Describes one item of the service's JSON as a flat Moshi model that the generated adapter fills
 * key by key. The same class carries fields for products, seasons, episodes, section layouts and
 * clip relations, so several response shapes are read into it and the fields that do not apply
 * stay at their defaults. parentProduct refers back to the class itself, so a parent item nests
 * inside its child in the same format. The nested ProgrammeLivePojo holds the "live" object.
 * Timestamps are typed ZonedDateTime, so the Moshi instance that parses this needs an adapter for
 * that type registered, since Moshi has none built in.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.ProductProductionPojo
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.ProductProviderPojo
import pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem.ProductScriptWriterPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.GenrePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.ImageSetPojo
import pl.galverex.mobile.amb.data.galverex.service.model.section.SectionContentTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionElementPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.section.SectionLayoutPojo

@JsonClass(generateAdapter = true)
open class IxdaDorItemPojo(

    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "originalTitle")
    var originalTitle: String? = null,

    @Json(name = "dvb")
    var dvbGroupingName: String? = null,

    @Json(name = "lead")
    var lead: String? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "rating")
    var rating: Int? = null,

    @Json(name = "duration")
    var duration: Int? = null,

    @Json(name = "type")
    var type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @Json(name = "type_")
    var type_: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @Json(name = "categoryType")
    var categoryType: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED,

    @Json(name = "parentProduct")
    var parentProduct: IxdaDorItemPojo? = null,

    @Json(name = "event")
    var isEvent: Boolean? = null,

    @Json(name = "since")
    var since: ZonedDateTime? = null,

    @Json(name = "till")
    var till: ZonedDateTime? = null,

    @Json(name = "logos")
    var logos: ImageSetPojo? = null,

    @Json(name = "images")
    var images: ImageSetPojo? = null,

    @Json(name = "mainCategory")
    var mainCategory: MainCategoryPojo? = null,

    @Json(name = "genres")
    var genres: List<GenrePojo>? = null,

    @Json(name = "displaySchedules")
    var displaySchedules: List<DisplaySchedulePojo>? = null,

    @Json(name = "shareUrl")
    var shareUrl: String? = null,

    @Json(name = "urlApp")
    var urlApp: String? = null,

    @Json(name = "paymentSchedules")
    var paymentSchedules: List<PaymentSchedulesPojo>? = null,

    @Json(name = "payableSince")
    var payableSince: ZonedDateTime? = null,

    @Json(name = "payableTill")
    var payableTill: ZonedDateTime? = null,

    @Json(name = "year")
    var year: Int? = null,

    @Json(name = "loginRequired")
    var loginRequired: Boolean? = null,

    @Json(name = "artworks")
    var artworks: ImageSetPojo? = null,

    @Json(name = "audio")
    var hasAudio: Boolean? = null,

    @Json(name = "video")
    var hasVideo: Boolean? = null,

    @Json(name = "trailer")
    var hasTrailer: Boolean? = null,

    @Json(name = "countries")
    var countries: List<CountryPojo>? = null,

    @Json(name = "slug")
    var slug: String? = null,

    @Json(name = "season")
    var season: ProductSeasonPojo? = null,

    @Json(name = "nextEpisode")
    var nextEpisode: NextEpisodePojo? = null,

    @Json(name = "actors")
    var actors: List<ProductActorPojo>? = null,

    @Json(name = "provider")
    var provider: ProductProviderPojo? = null,

    @Json(name = "production")
    var production: ProductProductionPojo? = null,

    @Json(name = "scriptwriters")
    var scriptwriters: List<ProductScriptWriterPojo>? = null,

    @Json(name = "directors")
    var directors: List<ProductDirectorPojo>? = null,

    @Json(name = "originals")
    var originals: Boolean? = null,

    @Json(name = "onlyOnTvPlayPremium")
    var onlyOnTvPlayPremium: Boolean? = null,

    @Json(name = "specialOffer")
    var specialOffer: Boolean? = null,

    @Json(name = "bookmarkWatchedMinimumDuration")
    var bookmarkWatchedMinimumDuration: Int? = null,

    @Json(name = "episode")
    var episodeNumber: Int? = null,

    @Json(name = "visibleOnEpg")
    var visibleOnEpg: Boolean? = null,

    @Json(name = "catchupTill")
    var catchupTill: ZonedDateTime? = null,

    @Json(name = "programRecordingId")
    var programRecordingId: Int? = null,

    @Json(name = "streamLocation")
    var streamLocation: String? = null,

    @Json(name = "splashScreen")
    internal val splashScreen: SplashScreenPojo? = null,

    @Json(name = "live")
    var live: ProgrammeLivePojo? = null,

    @Json(name = "number")
    var seasonNumber: Int? = null,

    @Json(name = "display")
    var seasonDisplayNumber: String? = null,

    @Json(name = "layout")
    var layout: SectionLayoutPojo = SectionLayoutPojo.NOT_DEFINED,

    @Json(name = "contentType")
    var contentType: SectionContentTypePojo = SectionContentTypePojo.NOT_DEFINED,

    @Json(name = "autoplay")
    var autoplay: Boolean? = null,

    @Json(name = "elements")
    var elements: List<SectionElementPojo> = listOf(),

    @Json(name = "previewUrl")
    var stripesDescriptionUrl: String? = null,

    @Json(name = "audioLanguages")
    var audioLanguages: List<ProductLanguagePojo>? = null,

    @Json(name = "subtitleLanguages")
    var subtitleLanguages: List<ProductLanguagePojo>? = null,

    @Json(name = "relatedSeasonId")
    var clipRelatedSeasonId: Int? = null,

    @Json(name = "relatedProductId")
    var clipRelatedId: Int? = null,

    @Json(name = "relatedProductItemType")
    var clipRelatedItemType: IxdaDorItemTypePojo? = null,

    @Json(name = "relatedEpisodeDto")
    var clipRelatedEpisode: ClipRelatedEpisodePojo? = null,

    @Json(name = "relatedSeriesDto")
    var clipRelatedSeries: ClipRelatedSeriesPojo? = null,

    @Json(name = "relatedSeasonDto")
    var clipRelatedSeason: ClipRelatedSeasonPojo? = null,

    @Json(name = "showSeasonNumber")
    var showSeasonNumber: Boolean? = null,

    @Json(name = "showEpisodeNumber")
    var showEpisodeNumber: Boolean? = null,

    @Json(name = "level")
    var level: String? = null,

    @Json(name = "label")
    var label: String? = null,

    @Json(name = "viewAllLabel")
    var viewAllLabel: String? = null,
    
    @Json(name = "startOver")
    var startOver: Boolean? = null,

    @Json(name = "liveProgrammeIndicatorDisabled")
    var liveProgrammeIndicatorDisabled: Boolean? = null,

    @Json(name = "liveProgramme")
    var liveProgramme: Boolean? = null,
) {

    // Holds the object under an item's "live" key. Its properties carry no @Json, so the JSON keys
    // must match the property names "id" and "title" exactly, and either one stays null when its
    // key is absent. As a data class, two instances with the same id and title compare equal and
    // share a hash code.
    @JsonClass(generateAdapter = true)
    data class ProgrammeLivePojo(
        val id: Int? = null,
        val title: String? = null,
    )
}
