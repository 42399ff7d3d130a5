/*
 * Converts JSON objects to and from IxdaDorItemPojo with Moshi. The constructor fetches one
 * delegate adapter per property type from the supplied Moshi instance, and properties of the same
 * type reuse it. fromJson matches each key against a fixed option table, reads the value with the
 * matching delegate and records which keys it saw in three bit masks. It then builds the object
 * either through the primary constructor or through a reflected defaults constructor cached in a
 * volatile field. toJson writes the same keys back in the same order, so JSON names such as "dvb"
 * or "previewUrl" map to differently named properties in both directions. For every property, the
 * option index, the when branch, the mask bit and the constructor parameter position have to
 * agree.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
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

/**
 * Adapter for IxdaDorItemPojo. All nested adapters are requested from the given Moshi instance
 * at construction, so that instance must supply one for every property type, ZonedDateTime
 * included, or construction throws.
 */
class IxdaDorItemPojoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IxdaDorItemPojo>() {

    /**
     * Key table that selectName matches against. A key's position here is its branch number in
     * fromJson's when, and it fixes the key's mask bit: positions 0 to 31 use mask0, 32 to 63 use
     * mask1 and 64 to 73 use mask2. For example, "slug" at position 32 clears bit 0x1 of mask1.
     * Inserting a key shifts every later index, so the branches, the bits and the final mask2
     * comparison must all shift with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "originalTitle",
        "dvb",
        "lead",
        "description",
        "rating",
        "duration",
        "type",
        "type_",
        "categoryType",
        "parentProduct",
        "event",
        "since",
        "till",
        "logos",
        "images",
        "mainCategory",
        "genres",
        "displaySchedules",
        "shareUrl",
        "urlApp",
        "paymentSchedules",
        "payableSince",
        "payableTill",
        "year",
        "loginRequired",
        "artworks",
        "audio",
        "video",
        "trailer",
        "countries",
        "slug",
        "season",
        "nextEpisode",
        "actors",
        "provider",
        "production",
        "scriptwriters",
        "directors",
        "originals",
        "onlyOnTvPlayPremium",
        "specialOffer",
        "bookmarkWatchedMinimumDuration",
        "episode",
        "visibleOnEpg",
        "catchupTill",
        "programRecordingId",
        "streamLocation",
        "splashScreen",
        "live",
        "number",
        "display",
        "layout",
        "contentType",
        "autoplay",
        "elements",
        "previewUrl",
        "audioLanguages",
        "subtitleLanguages",
        "relatedSeasonId",
        "relatedProductId",
        "relatedProductItemType",
        "relatedEpisodeDto",
        "relatedSeriesDto",
        "relatedSeasonDto",
        "showSeasonNumber",
        "showEpisodeNumber",
        "level",
        "label",
        "viewAllLabel",
        "startOver",
        "liveProgrammeIndicatorDisabled",
        "liveProgramme"
    )

    /**
     * Shared by every Int? property, such as id, rating, duration and year. The boxed Integer
     * class is requested so that a JSON null can come back as null. The last argument only names a
     * property in Moshi's error if no adapter can be found for the type.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )
    /**
     * Shared by every String? property. The label "title" only marks the error if the lookup
     * fails; the adapter itself serves many other keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    /**
     * This adapter and nullableIxdaDorItemTypePojoAdapter wrap the same type. This one is used
     * for type, type_ and categoryType, where the caller rejects null; the nullable one is used
     * for relatedProductItemType, which may be null.
     */
    private val ixdaDorItemTypePojoAdapter: JsonAdapter<IxdaDorItemTypePojo?> = moshi.adapter(
        IxdaDorItemTypePojo::class.java,
        emptySet(),
        "type"
    )
    /**
     * parentProduct is itself a IxdaDorItemPojo, so items can nest to whatever depth the JSON
     * contains.
     */
    private val nullableIxdaDorItemPojoAdapter: JsonAdapter<IxdaDorItemPojo?> = moshi.adapter(
        IxdaDorItemPojo::class.java,
        emptySet(),
        "parentProduct"
    )
    /**
     * Used for every Boolean? property. The lookup is labelled with the Kotlin name "isEvent",
     * while the JSON key read through it is "event".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEvent"
    )
    /**
     * One adapter serves since, till, payableSince, payableTill and catchupTill, so all five dates
     * are read and written in the same format.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "since"
    )
    /**
     * One adapter serves logos, images and artworks, which are all of type ImageSetPojo.
     */
    private val nullableImageSetPojoAdapter: JsonAdapter<ImageSetPojo?> = moshi.adapter(
        ImageSetPojo::class.java,
        emptySet(),
        "logos"
    )
    private val nullableMainCategoryPojoAdapter: JsonAdapter<MainCategoryPojo?> = moshi.adapter(
        MainCategoryPojo::class.java,
        emptySet(),
        "mainCategory"
    )
    /**
     * List adapters are looked up with a parameterized List type, so each element goes through its
     * own element adapter. Whatever the delegate returns, null included, is stored without a
     * check.
     */
    private val nullableListOfGenrePojoAdapter: JsonAdapter<List<GenrePojo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, GenrePojo::class.java),
        emptySet(),
        "genres"
    )
    /**
     * displaySchedules and paymentSchedules each have their own element type, and therefore their
     * own list adapter.
     */
    private val nullableListOfDisplaySchedulePojoAdapter: JsonAdapter<List<DisplaySchedulePojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DisplaySchedulePojo::class.java),
            emptySet(),
            "displaySchedules"
        )
    private val nullableListOfPaymentSchedulesPojoAdapter: JsonAdapter<List<PaymentSchedulesPojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaymentSchedulesPojo::class.java),
            emptySet(),
            "paymentSchedules"
        )
    private val nullableListOfCountryPojoAdapter: JsonAdapter<List<CountryPojo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CountryPojo::class.java),
        emptySet(),
        "countries"
    )
    private val nullableProductSeasonPojoAdapter: JsonAdapter<ProductSeasonPojo?> = moshi.adapter(
        ProductSeasonPojo::class.java,
        emptySet(),
        "season"
    )
    private val nullableNextEpisodePojoAdapter: JsonAdapter<NextEpisodePojo?> = moshi.adapter(
        NextEpisodePojo::class.java,
        emptySet(),
        "nextEpisode"
    )
    /**
     * actors, scriptwriters and directors each get a separate list adapter for their element type.
     * Each is looked up once here and reused on every read.
     */
    private val nullableListOfProductActorPojoAdapter: JsonAdapter<List<ProductActorPojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductActorPojo::class.java),
            emptySet(),
            "actors"
        )
    private val nullableProductProviderPojoAdapter: JsonAdapter<ProductProviderPojo?> =
        moshi.adapter(
            ProductProviderPojo::class.java,
            emptySet(),
            "provider"
        )
    private val nullableProductProductionPojoAdapter: JsonAdapter<ProductProductionPojo?> =
        moshi.adapter(
            ProductProductionPojo::class.java,
            emptySet(),
            "production"
        )
    private val nullableListOfProductScriptWriterPojoAdapter: JsonAdapter<List<ProductScriptWriterPojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductScriptWriterPojo::class.java),
            emptySet(),
            "scriptwriters"
        )
    private val nullableListOfProductDirectorPojoAdapter: JsonAdapter<List<ProductDirectorPojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductDirectorPojo::class.java),
            emptySet(),
            "directors"
        )
    /**
     * splashScreen and live are single nested objects. The type for live is declared inside
     * IxdaDorItemPojo itself.
     */
    private val nullableSplashScreenPojoAdapter: JsonAdapter<SplashScreenPojo?> = moshi.adapter(
        SplashScreenPojo::class.java,
        emptySet(),
        "splashScreen"
    )
    private val nullableProgrammeLivePojoAdapter: JsonAdapter<IxdaDorItemPojo.ProgrammeLivePojo?> = moshi.adapter(
        IxdaDorItemPojo.ProgrammeLivePojo::class.java,
        emptySet(),
        "live"
    )
    /**
     * Unlike the adapters above, layout, contentType and elements have non-null declared types.
     * fromJson turns a null result from any of these three into unexpectedNull.
     */
    private val sectionLayoutPojoAdapter: JsonAdapter<SectionLayoutPojo> = moshi.adapter(
        SectionLayoutPojo::class.java,
        emptySet(),
        "layout"
    )
    private val sectionContentTypePojoAdapter: JsonAdapter<SectionContentTypePojo> =
        moshi.adapter(
            SectionContentTypePojo::class.java,
            emptySet(),
            "contentType"
        )
    /**
     * A missing elements key leaves the property to its default, but an explicit null throws.
     */
    private val listOfSectionElementPojoAdapter: JsonAdapter<List<SectionElementPojo>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SectionElementPojo::class.java),
            emptySet(),
            "elements"
        )
    /**
     * Shared by audioLanguages and subtitleLanguages, which are both List<ProductLanguagePojo>.
     */
    private val nullableListOfProductLanguagePojoAdapter: JsonAdapter<List<ProductLanguagePojo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductLanguagePojo::class.java),
            emptySet(),
            "audioLanguages"
        )
    /**
     * This adapter is looked up by the same class as ixdaDorItemTypePojoAdapter. The nullable
     * behaviour comes from branch 62, which stores the result without an unexpectedNull check.
     */
    private val nullableIxdaDorItemTypePojoAdapter: JsonAdapter<IxdaDorItemTypePojo?> =
        moshi.adapter(
            IxdaDorItemTypePojo::class.java,
            emptySet(),
            "clipRelatedItemType"
        )
    /**
     * These three read the JSON keys relatedEpisodeDto, relatedSeriesDto and relatedSeasonDto into
     * the clipRelatedEpisode, clipRelatedSeries and clipRelatedSeason properties.
     */
    private val nullableClipRelatedEpisodePojoAdapter: JsonAdapter<ClipRelatedEpisodePojo?> =
        moshi.adapter(
            ClipRelatedEpisodePojo::class.java,
            emptySet(),
            "clipRelatedEpisode"
        )
    private val nullableClipRelatedSeriesPojoAdapter: JsonAdapter<ClipRelatedSeriesPojo?> =
        moshi.adapter(
            ClipRelatedSeriesPojo::class.java,
            emptySet(),
            "clipRelatedSeries"
        )
    private val nullableClipRelatedSeasonPojoAdapter: JsonAdapter<ClipRelatedSeasonPojo?> =
        moshi.adapter(
            ClipRelatedSeasonPojo::class.java,
            emptySet(),
            "clipRelatedSeason"
        )

    @Volatile
    private var constructorRef: Constructor<IxdaDorItemPojo>? = null

    /**
     * Reads one JSON object into a IxdaDorItemPojo. Keys absent from the body take the property
     * defaults. A key present with null sets null, except for the six non-null properties, which
     * throw. Unlisted keys are ignored.
     */
    override fun fromJson(reader: JsonReader): IxdaDorItemPojo {
        // There is one local per property. All are nullable, even for non-null properties, because
        // a key may be absent. A null local together with a set mask bit means the constructor
        // should use that property's default.
        var id: Int? = null
        var title: String? = null
        var originalTitle: String? = null
        var dvbGroupingName: String? = null
        var lead: String? = null
        var description: String? = null
        var rating: Int? = null
        var duration: Int? = null
        var type: IxdaDorItemTypePojo? = null
        var type_: IxdaDorItemTypePojo? = null
        var categoryType: IxdaDorItemTypePojo? = null
        var parentProduct: IxdaDorItemPojo? = null
        var event: Boolean? = null
        var since: ZonedDateTime? = null
        var till: ZonedDateTime? = null
        var logos: ImageSetPojo? = null
        var images: ImageSetPojo? = null
        var mainCategory: MainCategoryPojo? = null
        var genres: List<GenrePojo>? = null
        var displaySchedules: List<DisplaySchedulePojo>? = null
        var shareUrl: String? = null
        var urlApp: String? = null
        var paymentSchedules: List<PaymentSchedulesPojo>? = null
        var payableSince: ZonedDateTime? = null
        var payableTill: ZonedDateTime? = null
        var year: Int? = null
        var loginRequired: Boolean? = null
        var artworks: ImageSetPojo? = null
        var hasAudio: Boolean? = null
        var hasVideo: Boolean? = null
        var hasTrailer: Boolean? = null
        var countries: List<CountryPojo>? = null
        var slug: String? = null
        var season: ProductSeasonPojo? = null
        var nextEpisode: NextEpisodePojo? = null
        var actors: List<ProductActorPojo>? = null
        var provider: ProductProviderPojo? = null
        var production: ProductProductionPojo? = null
        var scriptwriters: List<ProductScriptWriterPojo>? = null
        var directors: List<ProductDirectorPojo>? = null
        var originals: Boolean? = null
        var onlyOnTvPlayPremium: Boolean? = null
        var specialOffer: Boolean? = null
        var bookmarkWatchedMinimumDuration: Int? = null
        var episodeNumber: Int? = null
        var visibleOnEpg: Boolean? = null
        var catchupTill: ZonedDateTime? = null
        var programRecordingId: Int? = null
        var streamLocation: String? = null
        var splashScreen: SplashScreenPojo? = null
        var live: IxdaDorItemPojo.ProgrammeLivePojo? = null
        var seasonNumber: Int? = null
        var seasonDisplayNumber: String? = null
        var layout: SectionLayoutPojo? = null
        var contentType: SectionContentTypePojo? = null
        var autoplay: Boolean? = null
        var elements: List<SectionElementPojo>? = null
        var stripesDescriptionUrl: String? = null
        var audioLanguages: List<ProductLanguagePojo>? = null
        var subtitleLanguages: List<ProductLanguagePojo>? = null
        var clipRelatedSeasonId: Int? = null
        var clipRelatedId: Int? = null
        var clipRelatedItemType: IxdaDorItemTypePojo? = null
        var clipRelatedEpisode: ClipRelatedEpisodePojo? = null
        var clipRelatedSeries: ClipRelatedSeriesPojo? = null
        var clipRelatedSeason: ClipRelatedSeasonPojo? = null
        var showSeasonNumber: Boolean? = null
        var showEpisodeNumber: Boolean? = null
        var level: String? = null
        var label: String? = null
        var viewAllLabel: String? = null
        var startOver: Boolean? = null
        var liveProgrammeIndicatorDisabled: Boolean? = null
        var liveProgramme: Boolean? = null
        // Presence masks: a set bit means the key was not seen, so the defaults constructor must
        // compute that parameter's default. Each mask starts at -1 with all bits set, and a branch
        // clears its bit when its key is read.
        var `mask0`: Int
        var `mask1`: Int
        // 0xFFFFFFFF is a Long literal in Kotlin, so toInt() gives -1 with every bit set. Bits 10
        // to 31 of mask2 have no property and stay set, which is why the final check compares
        // mask2 with 0xfffffc00 rather than with 0.
        var `mask2`: Int = 0xFFFFFFFF.toInt()
        // beginObject throws if the next token does not start an object, so a JSON array or
        // primitive here fails before any field is read.
        reader.beginObject()
        // mask0 and mask1 are set after beginObject and mask2 before it. The order has no effect,
        // because no mask is read until the loop.
        `mask1` = 0xFFFFFFFF.toInt()
        `mask0` = 0xFFFFFFFF.toInt()
        // Loops over key/value pairs until the object closes, and keys may arrive in any order. A
        // repeated key is read again: the later value replaces the earlier one, and its bit stays
        // cleared.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed there,
            // including keys that differ only in letter case.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed name first, then its whole value including nested
                    // objects or arrays. This leaves the reader on the next key, and no error is
                    // raised.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Each known branch reads the value through its delegate and then clears the
                    // key's bit. The bit is cleared even when the value is JSON null, so an
                    // explicit null overrides the property default, while a missing key does not.
                    id = nullableIntAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x2.inv()
                }
                2 -> {
                    originalTitle = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x4.inv()
                }
                3 -> {
                    dvbGroupingName = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x8.inv()
                }
                4 -> {
                    lead = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10.inv()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20.inv()
                }
                6 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x40.inv()
                }
                7 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x80.inv()
                }
                8 -> {
                    // A null result goes to Util.unexpectedNull, which builds an exception naming
                    // the property, the JSON key and the reader's path.
                    type = ixdaDorItemTypePojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    `mask0` = `mask0` and 0x100.inv()
                }
                9 -> {
                    // "type_" is matched as its own literal key, separate from "type". Both are
                    // rejected when present with a null value.
                    type_ = ixdaDorItemTypePojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type_", "type_", reader)
                    `mask0` = `mask0` and 0x200.inv()
                }
                10 -> {
                    // A missing categoryType key is not an error here. It only leaves bit 0x400
                    // set, so the defaults constructor supplies the value.
                    categoryType = ixdaDorItemTypePojoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryType", "categoryType", reader)
                    `mask0` = `mask0` and 0x400.inv()
                }
                11 -> {
                    // Reads a whole nested item through an adapter for the same type, so the
                    // nested item follows the same key and null rules.
                    parentProduct = nullableIxdaDorItemPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x800.inv()
                }
                12 -> {
                    // The JSON key "event" fills the local event, which becomes the isEvent
                    // property.
                    event = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x1000.inv()
                }
                13 -> {
                    since = nullableZonedDateTimeAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x2000.inv()
                }
                14 -> {
                    till = nullableZonedDateTimeAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x4000.inv()
                }
                15 -> {
                    logos = nullableImageSetPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x8000.inv()
                }
                16 -> {
                    images = nullableImageSetPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10000.inv()
                }
                17 -> {
                    mainCategory = nullableMainCategoryPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20000.inv()
                }
                18 -> {
                    // The list is kept exactly as returned. An empty JSON array gives an empty
                    // list, which differs from a missing key; a missing key leaves the default.
                    genres = nullableListOfGenrePojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x40000.inv()
                }
                19 -> {
                    displaySchedules = nullableListOfDisplaySchedulePojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x80000.inv()
                }
                20 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x100000.inv()
                }
                21 -> {
                    urlApp = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x200000.inv()
                }
                22 -> {
                    paymentSchedules = nullableListOfPaymentSchedulesPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x400000.inv()
                }
                23 -> {
                    payableSince = nullableZonedDateTimeAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x800000.inv()
                }
                24 -> {
                    payableTill = nullableZonedDateTimeAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x1000000.inv()
                }
                25 -> {
                    year = nullableIntAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x2000000.inv()
                }
                26 -> {
                    loginRequired = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x4000000.inv()
                }
                27 -> {
                    artworks = nullableImageSetPojoAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x8000000.inv()
                }
                28 -> {
                    // The keys "audio", "video" and "trailer" fill hasAudio, hasVideo and
                    // hasTrailer.
                    hasAudio = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x10000000.inv()
                }
                29 -> {
                    hasVideo = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x20000000.inv()
                }
                30 -> {
                    hasTrailer = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0x40000000.inv()
                }
                31 -> {
                    countries = nullableListOfCountryPojoAdapter.fromJson(reader)
                    // 0x80000000 does not fit in Int, so it is a Long converted with toInt() to
                    // Int.MIN_VALUE. inv() then gives 0x7FFFFFFF, which clears only the top bit,
                    // the one belonging to countries, the 32nd key.
                    `mask0` = `mask0` and 0x80000000.toInt().inv()
                }
                32 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    // Keys 32 to 63 use mask1 and restart at bit 0x1, so bit n of mask1 stands for
                    // key 32 + n.
                    `mask1` = `mask1` and 0x1.inv()
                }
                33 -> {
                    season = nullableProductSeasonPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x2.inv()
                }
                34 -> {
                    nextEpisode = nullableNextEpisodePojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x4.inv()
                }
                35 -> {
                    actors = nullableListOfProductActorPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x8.inv()
                }
                36 -> {
                    provider = nullableProductProviderPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x10.inv()
                }
                37 -> {
                    production = nullableProductProductionPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x20.inv()
                }
                38 -> {
                    scriptwriters = nullableListOfProductScriptWriterPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x40.inv()
                }
                39 -> {
                    directors = nullableListOfProductDirectorPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x80.inv()
                }
                40 -> {
                    originals = nullableBooleanAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x100.inv()
                }
                41 -> {
                    onlyOnTvPlayPremium = nullableBooleanAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x200.inv()
                }
                42 -> {
                    specialOffer = nullableBooleanAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x400.inv()
                }
                43 -> {
                    bookmarkWatchedMinimumDuration = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x800.inv()
                }
                44 -> {
                    // The key "episode" is read as an Int into episodeNumber.
                    episodeNumber = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x1000.inv()
                }
                45 -> {
                    visibleOnEpg = nullableBooleanAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x2000.inv()
                }
                46 -> {
                    catchupTill = nullableZonedDateTimeAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x4000.inv()
                }
                47 -> {
                    programRecordingId = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x8000.inv()
                }
                48 -> {
                    streamLocation = nullableStringAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x10000.inv()
                }
                49 -> {
                    splashScreen = nullableSplashScreenPojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x20000.inv()
                }
                50 -> {
                    live = nullableProgrammeLivePojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x40000.inv()
                }
                51 -> {
                    // The keys "number" and "display" fill seasonNumber as an Int and
                    // seasonDisplayNumber as a String.
                    seasonNumber = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x80000.inv()
                }
                52 -> {
                    seasonDisplayNumber = nullableStringAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x100000.inv()
                }
                53 -> {
                    // layout, contentType and elements (bits 0x200000, 0x400000 and 0x1000000 of
                    // mask1) throw on JSON null, just like type, type_ and categoryType.
                    layout = sectionLayoutPojoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("layout", "layout", reader)
                    `mask1` = `mask1` and 0x200000.inv()
                }
                54 -> {
                    contentType = sectionContentTypePojoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "contentType",
                            "contentType",
                            reader
                        )
                    `mask1` = `mask1` and 0x400000.inv()
                }
                55 -> {
                    autoplay = nullableBooleanAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x800000.inv()
                }
                56 -> {
                    // The whole list is read in one call. If one element fails, the exception
                    // propagates and no item is built.
                    elements = listOfSectionElementPojoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("elements", "elements", reader)
                    `mask1` = `mask1` and 0x1000000.inv()
                }
                57 -> {
                    // The key "previewUrl" is stored as stripesDescriptionUrl, and toJson writes
                    // it back under "previewUrl".
                    stripesDescriptionUrl = nullableStringAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x2000000.inv()
                }
                58 -> {
                    audioLanguages = nullableListOfProductLanguagePojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x4000000.inv()
                }
                59 -> {
                    subtitleLanguages = nullableListOfProductLanguagePojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x8000000.inv()
                }
                60 -> {
                    clipRelatedSeasonId = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x10000000.inv()
                }
                61 -> {
                    clipRelatedId = nullableIntAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x20000000.inv()
                }
                62 -> {
                    // Keys starting with "related" fill properties starting with clipRelated; for
                    // example, "relatedProductItemType" goes into clipRelatedItemType. Unlike the
                    // three type keys above, a null here is stored rather than rejected.
                    clipRelatedItemType = nullableIxdaDorItemTypePojoAdapter.fromJson(reader)
                    `mask1` = `mask1` and 0x40000000.inv()
                }
                63 -> {
                    clipRelatedEpisode = nullableClipRelatedEpisodePojoAdapter.fromJson(reader)
                    // Key 63 clears the top bit of mask1, using the same Long-to-Int conversion as
                    // key 31 does in mask0.
                    `mask1` = `mask1` and 0x80000000.toInt().inv()
                }
                64 -> {
                    clipRelatedSeries = nullableClipRelatedSeriesPojoAdapter.fromJson(reader)
                    // Keys 64 to 73 use mask2, where key 64 + n clears bit n. The last key,
                    // liveProgramme at 73, clears 0x200, which leaves exactly 0xfffffc00 once all
                    // ten have been seen.
                    `mask2` = `mask2` and 0x1.inv()
                }
                65 -> {
                    clipRelatedSeason = nullableClipRelatedSeasonPojoAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x2.inv()
                }
                66 -> {
                    showSeasonNumber = nullableBooleanAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x4.inv()
                }
                67 -> {
                    showEpisodeNumber = nullableBooleanAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x8.inv()
                }
                68 -> {
                    level = nullableStringAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x10.inv()
                }
                69 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x20.inv()
                }
                70 -> {
                    viewAllLabel = nullableStringAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x40.inv()
                }
                71 -> {
                    startOver = nullableBooleanAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x80.inv()
                }
                72 -> {
                    liveProgrammeIndicatorDisabled = nullableBooleanAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x100.inv()
                }
                73 -> {
                    liveProgramme = nullableBooleanAdapter.fromJson(reader)
                    `mask2` = `mask2` and 0x200.inv()
                }
            }
        }
        // endObject consumes the closing brace before the object is built. This leaves the reader
        // just after this item for the caller or for an enclosing list adapter.
        reader.endObject()
        // Every property was present: use the primary constructor; otherwise let the defaults constructor fill the gaps.
        if (`mask0` == 0 && `mask1` == 0 && `mask2` == 0xfffffc00.toInt()) {
            // The !! on type, type_, categoryType, layout, contentType and elements cannot fail
            // here. A cleared bit means that branch ran, and those branches throw rather than
            // store null. Note that the local event is passed as isEvent.
            return IxdaDorItemPojo(
                id = id,
                title = title,
                originalTitle = originalTitle,
                dvbGroupingName = dvbGroupingName,
                lead = lead,
                description = description,
                rating = rating,
                duration = duration,
                type = type!!,
                type_ = type_!!,
                categoryType = categoryType!!,
                parentProduct = parentProduct,
                isEvent = event,
                since = since,
                till = till,
                logos = logos,
                images = images,
                mainCategory = mainCategory,
                genres = genres,
                displaySchedules = displaySchedules,
                shareUrl = shareUrl,
                urlApp = urlApp,
                paymentSchedules = paymentSchedules,
                payableSince = payableSince,
                payableTill = payableTill,
                year = year,
                loginRequired = loginRequired,
                artworks = artworks,
                hasAudio = hasAudio,
                hasVideo = hasVideo,
                hasTrailer = hasTrailer,
                countries = countries,
                slug = slug,
                season = season,
                nextEpisode = nextEpisode,
                actors = actors,
                provider = provider,
                production = production,
                scriptwriters = scriptwriters,
                directors = directors,
                originals = originals,
                onlyOnTvPlayPremium = onlyOnTvPlayPremium,
                specialOffer = specialOffer,
                bookmarkWatchedMinimumDuration = bookmarkWatchedMinimumDuration,
                episodeNumber = episodeNumber,
                visibleOnEpg = visibleOnEpg,
                catchupTill = catchupTill,
                programRecordingId = programRecordingId,
                streamLocation = streamLocation,
                splashScreen = splashScreen,
                live = live,
                seasonNumber = seasonNumber,
                seasonDisplayNumber = seasonDisplayNumber,
                layout = layout!!,
                contentType = contentType!!,
                autoplay = autoplay,
                elements = elements!!,
                stripesDescriptionUrl = stripesDescriptionUrl,
                audioLanguages = audioLanguages,
                subtitleLanguages = subtitleLanguages,
                clipRelatedSeasonId = clipRelatedSeasonId,
                clipRelatedId = clipRelatedId,
                clipRelatedItemType = clipRelatedItemType,
                clipRelatedEpisode = clipRelatedEpisode,
                clipRelatedSeries = clipRelatedSeries,
                clipRelatedSeason = clipRelatedSeason,
                showSeasonNumber = showSeasonNumber,
                showEpisodeNumber = showEpisodeNumber,
                level = level,
                label = label,
                viewAllLabel = viewAllLabel,
                startOver = startOver,
                liveProgrammeIndicatorDisabled = liveProgrammeIndicatorDisabled,
                liveProgramme = liveProgramme
            )
        } else {
            // Copies the field into a local so that the volatile field is read only once on this
            // path.
            var constructorRef: Constructor<IxdaDorItemPojo>? = this.constructorRef
            // Worked case: a body with only "id" and "title" leaves mask0 = 0xFFFFFFFC, mask1 = -1
            // and mask2 = -1. This path runs, and the constructor replaces the other 72 parameters
            // with their defaults.
            if (constructorRef == null) {
                // Looks up the Kotlin defaults constructor by its parameter list. It takes the 74
                // property types in declaration order, then one primitive int mask per 32
                // parameters (74 needs 3), then the DefaultConstructorMarker class. Generic types
                // appear as raw List because reflection sees erased types. If any type or position
                // disagrees with IxdaDorItemPojo's constructor, getDeclaredConstructor throws
                // NoSuchMethodException on the first read that has a missing key.
                val constructorRef_ = IxdaDorItemPojo::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    IxdaDorItemTypePojo::class.java,
                    IxdaDorItemTypePojo::class.java,
                    IxdaDorItemTypePojo::class.java,
                    IxdaDorItemPojo::class.java,
                    Boolean::class.javaObjectType,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    ImageSetPojo::class.java,
                    ImageSetPojo::class.java,
                    MainCategoryPojo::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    ImageSetPojo::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    ProductSeasonPojo::class.java,
                    NextEpisodePojo::class.java,
                    List::class.java,
                    ProductProviderPojo::class.java,
                    ProductProductionPojo::class.java,
                    List::class.java,
                    List::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    ZonedDateTime::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    SplashScreenPojo::class.java,
                    IxdaDorItemPojo.ProgrammeLivePojo::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    SectionLayoutPojo::class.java,
                    SectionContentTypePojo::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    IxdaDorItemTypePojo::class.java,
                    ClipRelatedEpisodePojo::class.java,
                    ClipRelatedSeriesPojo::class.java,
                    ClipRelatedSeasonPojo::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stores the constructor for later calls, so every later read with missing keys
                // skips the reflective lookup.
                this.constructorRef = constructorRef_
                constructorRef = constructorRef_
            }
            // Arguments follow the same order as the type list above. For each parameter whose
            // mask bit is set, the constructor ignores the value passed, usually a null local, and
            // computes the default instead. The trailing null fills the marker parameter. An
            // exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            val localInstance = constructorRef!!.newInstance(
                id,
                title,
                originalTitle,
                dvbGroupingName,
                lead,
                description,
                rating,
                duration,
                type,
                type_,
                categoryType,
                parentProduct,
                event,
                since,
                till,
                logos,
                images,
                mainCategory,
                genres,
                displaySchedules,
                shareUrl,
                urlApp,
                paymentSchedules,
                payableSince,
                payableTill,
                year,
                loginRequired,
                artworks,
                hasAudio,
                hasVideo,
                hasTrailer,
                countries,
                slug,
                season,
                nextEpisode,
                actors,
                provider,
                production,
                scriptwriters,
                directors,
                originals,
                onlyOnTvPlayPremium,
                specialOffer,
                bookmarkWatchedMinimumDuration,
                episodeNumber,
                visibleOnEpg,
                catchupTill,
                programRecordingId,
                streamLocation,
                splashScreen,
                live,
                seasonNumber,
                seasonDisplayNumber,
                layout,
                contentType,
                autoplay,
                elements,
                stripesDescriptionUrl,
                audioLanguages,
                subtitleLanguages,
                clipRelatedSeasonId,
                clipRelatedId,
                clipRelatedItemType,
                clipRelatedEpisode,
                clipRelatedSeries,
                clipRelatedSeason,
                showSeasonNumber,
                showEpisodeNumber,
                level,
                label,
                viewAllLabel,
                startOver,
                liveProgrammeIndicatorDisabled,
                liveProgramme,
                `mask0`,
                `mask1`,
                `mask2`,
                null
            )
            return localInstance
        }
    }

    /**
     * Writes every property under the same keys that fromJson recognises, in the order of the
     * options table.
     */
    override fun toJson(writer: JsonWriter, value_: IxdaDorItemPojo?) {
        // A null item is an error here, not a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, even for null values. With a JsonWriter whose serializeNulls is
        // off, Moshi drops a name that is followed by null, so null properties then do not appear
        // in the output.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("originalTitle")
        nullableStringAdapter.toJson(writer, value_.originalTitle)
        // The property dvbGroupingName goes out under "dvb", matching branch 3 of fromJson. The
        // other renamed keys below pair up the same way.
        writer.name("dvb")
        nullableStringAdapter.toJson(writer, value_.dvbGroupingName)
        writer.name("lead")
        nullableStringAdapter.toJson(writer, value_.lead)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        // type, type_ and categoryType are written with the same adapter that fromJson uses to
        // read them.
        writer.name("type")
        ixdaDorItemTypePojoAdapter.toJson(writer, value_.type)
        writer.name("type_")
        ixdaDorItemTypePojoAdapter.toJson(writer, value_.type_)
        writer.name("categoryType")
        ixdaDorItemTypePojoAdapter.toJson(writer, value_.categoryType)
        // The parent item is written through an adapter for the same type, so the output nests as
        // deep as the parentProduct chain goes.
        writer.name("parentProduct")
        nullableIxdaDorItemPojoAdapter.toJson(writer, value_.parentProduct)
        // isEvent goes out under "event", and hasAudio, hasVideo and hasTrailer further down go
        // out under "audio", "video" and "trailer".
        writer.name("event")
        nullableBooleanAdapter.toJson(writer, value_.isEvent)
        writer.name("since")
        nullableZonedDateTimeAdapter.toJson(writer, value_.since)
        writer.name("till")
        nullableZonedDateTimeAdapter.toJson(writer, value_.till)
        writer.name("logos")
        nullableImageSetPojoAdapter.toJson(writer, value_.logos)
        writer.name("images")
        nullableImageSetPojoAdapter.toJson(writer, value_.images)
        writer.name("mainCategory")
        nullableMainCategoryPojoAdapter.toJson(writer, value_.mainCategory)
        writer.name("genres")
        nullableListOfGenrePojoAdapter.toJson(writer, value_.genres)
        writer.name("displaySchedules")
        nullableListOfDisplaySchedulePojoAdapter.toJson(writer, value_.displaySchedules)
        writer.name("shareUrl")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("urlApp")
        nullableStringAdapter.toJson(writer, value_.urlApp)
        writer.name("paymentSchedules")
        nullableListOfPaymentSchedulesPojoAdapter.toJson(writer, value_.paymentSchedules)
        writer.name("payableSince")
        nullableZonedDateTimeAdapter.toJson(writer, value_.payableSince)
        writer.name("payableTill")
        nullableZonedDateTimeAdapter.toJson(writer, value_.payableTill)
        writer.name("year")
        nullableIntAdapter.toJson(writer, value_.year)
        writer.name("loginRequired")
        nullableBooleanAdapter.toJson(writer, value_.loginRequired)
        writer.name("artworks")
        nullableImageSetPojoAdapter.toJson(writer, value_.artworks)
        writer.name("audio")
        nullableBooleanAdapter.toJson(writer, value_.hasAudio)
        writer.name("video")
        nullableBooleanAdapter.toJson(writer, value_.hasVideo)
        writer.name("trailer")
        nullableBooleanAdapter.toJson(writer, value_.hasTrailer)
        writer.name("countries")
        nullableListOfCountryPojoAdapter.toJson(writer, value_.countries)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("season")
        nullableProductSeasonPojoAdapter.toJson(writer, value_.season)
        writer.name("nextEpisode")
        nullableNextEpisodePojoAdapter.toJson(writer, value_.nextEpisode)
        writer.name("actors")
        nullableListOfProductActorPojoAdapter.toJson(writer, value_.actors)
        writer.name("provider")
        nullableProductProviderPojoAdapter.toJson(writer, value_.provider)
        writer.name("production")
        nullableProductProductionPojoAdapter.toJson(writer, value_.production)
        writer.name("scriptwriters")
        nullableListOfProductScriptWriterPojoAdapter.toJson(writer, value_.scriptwriters)
        writer.name("directors")
        nullableListOfProductDirectorPojoAdapter.toJson(writer, value_.directors)
        writer.name("originals")
        nullableBooleanAdapter.toJson(writer, value_.originals)
        writer.name("onlyOnTvPlayPremium")
        nullableBooleanAdapter.toJson(writer, value_.onlyOnTvPlayPremium)
        writer.name("specialOffer")
        nullableBooleanAdapter.toJson(writer, value_.specialOffer)
        writer.name("bookmarkWatchedMinimumDuration")
        nullableIntAdapter.toJson(writer, value_.bookmarkWatchedMinimumDuration)
        // episodeNumber is written under "episode", matching branch 44.
        writer.name("episode")
        nullableIntAdapter.toJson(writer, value_.episodeNumber)
        writer.name("visibleOnEpg")
        nullableBooleanAdapter.toJson(writer, value_.visibleOnEpg)
        writer.name("catchupTill")
        nullableZonedDateTimeAdapter.toJson(writer, value_.catchupTill)
        writer.name("programRecordingId")
        nullableIntAdapter.toJson(writer, value_.programRecordingId)
        writer.name("streamLocation")
        nullableStringAdapter.toJson(writer, value_.streamLocation)
        writer.name("splashScreen")
        nullableSplashScreenPojoAdapter.toJson(writer, value_.splashScreen)
        writer.name("live")
        nullableProgrammeLivePojoAdapter.toJson(writer, value_.live)
        // seasonNumber and seasonDisplayNumber go out under "number" and "display", matching
        // branches 51 and 52.
        writer.name("number")
        nullableIntAdapter.toJson(writer, value_.seasonNumber)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value_.seasonDisplayNumber)
        // layout, contentType and elements use the same non-null adapters whose null results
        // fromJson rejects.
        writer.name("layout")
        sectionLayoutPojoAdapter.toJson(writer, value_.layout)
        writer.name("contentType")
        sectionContentTypePojoAdapter.toJson(writer, value_.contentType)
        writer.name("autoplay")
        nullableBooleanAdapter.toJson(writer, value_.autoplay)
        writer.name("elements")
        listOfSectionElementPojoAdapter.toJson(writer, value_.elements)
        // stripesDescriptionUrl is written as "previewUrl".
        writer.name("previewUrl")
        nullableStringAdapter.toJson(writer, value_.stripesDescriptionUrl)
        writer.name("audioLanguages")
        nullableListOfProductLanguagePojoAdapter.toJson(writer, value_.audioLanguages)
        writer.name("subtitleLanguages")
        nullableListOfProductLanguagePojoAdapter.toJson(writer, value_.subtitleLanguages)
        // The clipRelated properties go back out under their "related" keys; for example,
        // clipRelatedEpisode is written as "relatedEpisodeDto".
        writer.name("relatedSeasonId")
        nullableIntAdapter.toJson(writer, value_.clipRelatedSeasonId)
        writer.name("relatedProductId")
        nullableIntAdapter.toJson(writer, value_.clipRelatedId)
        writer.name("relatedProductItemType")
        nullableIxdaDorItemTypePojoAdapter.toJson(writer, value_.clipRelatedItemType)
        writer.name("relatedEpisodeDto")
        nullableClipRelatedEpisodePojoAdapter.toJson(writer, value_.clipRelatedEpisode)
        writer.name("relatedSeriesDto")
        nullableClipRelatedSeriesPojoAdapter.toJson(writer, value_.clipRelatedSeries)
        writer.name("relatedSeasonDto")
        nullableClipRelatedSeasonPojoAdapter.toJson(writer, value_.clipRelatedSeason)
        writer.name("showSeasonNumber")
        nullableBooleanAdapter.toJson(writer, value_.showSeasonNumber)
        writer.name("showEpisodeNumber")
        nullableBooleanAdapter.toJson(writer, value_.showEpisodeNumber)
        writer.name("level")
        nullableStringAdapter.toJson(writer, value_.level)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("viewAllLabel")
        nullableStringAdapter.toJson(writer, value_.viewAllLabel)
        writer.name("startOver")
        nullableBooleanAdapter.toJson(writer, value_.startOver)
        writer.name("liveProgrammeIndicatorDisabled")
        nullableBooleanAdapter.toJson(writer, value_.liveProgrammeIndicatorDisabled)
        writer.name("liveProgramme")
        nullableBooleanAdapter.toJson(writer, value_.liveProgramme)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which is what appears when this adapter is
     * printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(IxdaDorItemPojo)"
    }
}
