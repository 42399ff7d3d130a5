/*
 * Builds an OttLive domain object from an IxdaDorItemPojo, and that is the only real conversion
 * this Converter provides: the entity side is typed Void and every other override forwards to the
 * Converter defaults. pojoToDomain reads each pojo field into a local and either replaces a
 * missing value with a neutral default (empty string, zero, false, empty list, Category.EMPTY,
 * MIN/MAX dates) or keeps it null. It then passes all the locals to the OttLive constructor by
 * name. Display schedules, genres, main category, deeplink, provider, production and payment
 * schedules are handed to their own converters or helpers, so their rules live there.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.paymentSchedulesPojoToDomain
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.GenreConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProductionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProviderConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.model.DisplaySchedule
import pl.draribex.foapp.domain.model.ProductProduction
import pl.draribex.foapp.domain.model.ProductProvider
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.ott.OttLive
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Stateless singleton shared by all callers; the declared result type is Live, while the value
 * actually built is an OttLive.
 */
internal object OttLiveConverter : Converter<Live, Void, IxdaDorItemPojo> {

    /**
     * This override and the other forwarding ones below only delegate to the Converter interface
     * defaults; pojoToDomain is the one direction implemented here.
     */
    override fun domainToEntity(v: Live): Void = super.domainToEntity(v)

    override fun domainToPojo(v: Live): IxdaDorItemPojo = super.domainToPojo(v)

    override fun entityToDomain(v: Void): Live = super.entityToDomain(v)

    /**
     * Local names often differ from the OttLive parameters they fill (isRadio → hasAudio,
     * lockingAge → rating, stripeDescription → previewDataUrl, cardBigImageUri → logoImageUri,
     * type → categoryTypeDestination), so trace a value through the named arguments in the return,
     * not by its local name.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Live {
        val id = pojoModel.id ?: -123
        val name: String = pojoModel.title ?: ""
        // The grouping name prefers dvbGroupingName and falls back to the title. With
        // dvbGroupingName null and title "News 24" it is "News 24"; with both null it is "".
        val channelName: String = pojoModel.dvbGroupingName
            ?: pojoModel.title
            ?: ""

        // Missing bounds become the zonedDateTimeMIN/MAX constants instead of null, so since and
        // till are always non-null and an item with no bounds spans the widest range those
        // constants give.
        val since: ZonedDateTime = pojoModel.since ?: zonedDateTimeMIN
        val till: ZonedDateTime = pojoModel.till ?: zonedDateTimeMAX

        // Built by the shared helper on IxdaDorItemConverter from the whole pojo rather than from
        // a single field.
        val displaySchedules: List<DisplaySchedule> =
            IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel)

        val originalName: String = pojoModel.originalTitle ?: ""
        val duration: Int = pojoModel.duration ?: 0
        val lockingAge: Int = pojoModel.rating ?: 0

        val lead: String = pojoModel.lead ?: ""
        val posterUri: String = pojoModel.getCoverImageUri()
        val bigImagePosterUri: String = pojoModel.getBigBgImageUri()

        val isRadio: Boolean = pojoModel.hasAudio ?: false
        val isVideo: Boolean = pojoModel.hasVideo ?: false
        val hasTrailer: Boolean = pojoModel.hasTrailer ?: false

        // addHttpsSchemeIfNeeded runs only when a URL is present; a null URL becomes "" without
        // that call.
        val stripeDescription: String = pojoModel.stripesDescriptionUrl
            ?.addHttpsSchemeIfNeeded()
            ?: ""

        // Both the stream location and the splash screen receive the raw pojo values, so handling
        // of any absent value is left to StreamLocation.fromString and toType.
        val streamLocation: StreamLocation = StreamLocation.fromString(pojoModel.streamLocation)
        val splashScreen: PlaybackableItem.SplashScreen = pojoModel.splashScreen.toType()

        val genres = pojoModel.genres?.map { GenreConverter.pojoToDomain(it) }
            ?: listOf()

        val event: Boolean = pojoModel.isEvent ?: false
        val cardSmallImageUri: String = pojoModel.getVerticalCoverImageUri()

        val shareUrl: String = pojoModel.shareUrl ?: ""
        // A missing app URL is still converted, as "", so uri is always a Deeplink produced by
        // DeeplinkConverter.
        val uri: Deeplink = DeeplinkConverter.pojoToDomain(pojoModel.urlApp ?: "")

        val longDescription: String = pojoModel.description ?: ""
        val productionYear: Int = pojoModel.year ?: 0
        val mainCategory: Category = pojoModel.mainCategory
            ?.let { MainCategoryConverter.pojoToDomain(it) }
            ?: Category.EMPTY

        // Like the other image URIs, the logo URI is "" when the item has none.
        val cardBigImageUri: String = pojoModel.getLogoImageUri()

        val productionOriginals: Boolean = pojoModel.originals ?: false
        val productionOnlyForTvPlayPremiumClientsAvailableAtServiceStart: Boolean =
            pojoModel.onlyOnTvPlayPremium ?: false

        val productionSpecialOffer: Boolean = pojoModel.specialOffer ?: false
        // Unlike most fields, the payable window stays null when absent instead of getting a
        // default.
        val productionAvailableFrom: ZonedDateTime? = pojoModel.payableSince
        val productionAvailableTo: ZonedDateTime? = pojoModel.payableTill

        val productionPaymentSchedules = pojoModel.paymentSchedules
            ?.map { pm ->
                paymentSchedulesPojoToDomain(pm)
            }
            ?: listOf()

        // mapNotNull drops entries whose name is null, and a null list becomes empty. For example,
        // three directors with one unnamed yield two names. Cast, countries (by code) and
        // scriptwriters below follow the same rule.
        val productionDirectors: List<String> = pojoModel.directors
            ?.mapNotNull { it.name }
            ?: listOf()

        val productionCast: List<String> = pojoModel.actors
            ?.mapNotNull { it.name }
            ?: listOf()

        // Provider and production stay null when the pojo lacks them; only present values go
        // through their converters.
        val provider: ProductProvider? = pojoModel.provider
            ?.let { ProductProviderConverter.pojoToDomain(it) }

        val productProduction: ProductProduction? = pojoModel.production
            ?.let { ProductProductionConverter.pojoToDomain(it) }

        val productionLoginRequired: Boolean = pojoModel.loginRequired ?: false
        // visibleOnEpg defaults to true, the one boolean in this method whose fallback is not
        // false.
        val visibleOnEpg: Boolean = pojoModel.visibleOnEpg ?: true

        val productionCountries: List<String> = pojoModel.countries
            ?.mapNotNull { it.code }
            ?: listOf()

        val productionScriptwriters: List<String> = pojoModel.scriptwriters
            ?.mapNotNull { it.name }
            ?: listOf()

        val slug: String = pojoModel.slug ?: ""
        // type_ and categoryType are read with no fallback, and only the name of each is kept as a
        // string.
        val type: String = pojoModel.type_.name
        val categoryType: String = pojoModel.categoryType.name

        val isStartOverAvailable = pojoModel.startOver ?: false
        val liveProgrammeIndicatorDisabled = pojoModel.liveProgrammeIndicatorDisabled ?: false

        return OttLive(
            id = id,
            title = name,
            since = since,
            till = till,
            displaySchedules = displaySchedules,
            isEventProgramme = event,
            hasAudio = isRadio,
            hasVideo = isVideo,
            hasTrailer = hasTrailer,
            rating = lockingAge,
            previewDataUrl = stripeDescription,
            streamLocation = streamLocation,
            splashScreen = splashScreen,
            originalTitle = originalName,
            duration = duration,
            lead = lead,
            description = longDescription,
            verticalCoverImageUri = cardSmallImageUri,
            shareUrl = shareUrl,
            urlApp = uri,
            year = productionYear,
            logoImageUri = cardBigImageUri,
            coverImageUri = posterUri,
            bigBgImageUri = bigImagePosterUri,
            genres = genres,
            actors = productionCast,
            directors = productionDirectors,
            provider = provider,
            production = productProduction,
            mainCategory = mainCategory,
            originals = productionOriginals,
            onlyOnTvPlayPremium =
            productionOnlyForTvPlayPremiumClientsAvailableAtServiceStart,
            specialOffer = productionSpecialOffer,
            payableSince = productionAvailableFrom,
            payableTill = productionAvailableTo,
            paymentSchedules = productionPaymentSchedules,
            loginRequired = productionLoginRequired,
            visibleOnEpg = visibleOnEpg,
            groupingName = channelName,
            screenWriters = productionScriptwriters,
            countries = productionCountries,
            slug = slug,
            categoryTypeDestination = type,
            categoryType = categoryType,
            startOver = isStartOverAvailable,
            liveProgrammeIndicatorDisabled = liveProgrammeIndicatorDisabled,
        )
    }

    override fun pojoToEntity(v: IxdaDorItemPojo): Void = super.pojoToEntity(v)

    override fun entityListToDomainList(v: List<Void>): List<Live> =
        super.entityListToDomainList(v)

    override fun pojoListToDomainList(v: List<IxdaDorItemPojo>): List<Live> =
        super.pojoListToDomainList(v)

    override fun pojoListToEntityList(v: List<IxdaDorItemPojo>): List<Void> =
        super.pojoListToEntityList(v)
}
