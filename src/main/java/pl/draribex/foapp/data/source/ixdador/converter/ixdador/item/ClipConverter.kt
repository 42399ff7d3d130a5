/*
 * Builds a Clip domain model from an IxdaDorItemPojo by reading each field of the pojo and
 * replacing every missing value with a fixed default. Absent ids become -123, absent text becomes
 * an empty string, absent flags become false, absent counts become 0 and absent lists become empty
 * lists. A missing since or till widens to zonedDateTimeMIN or zonedDateTimeMAX. Nested parts are
 * handed to other converters: genres, main category, deeplink, provider, production and payment
 * schedules. Display schedules come from IxdaDorItemConverter, and the object keeps no state
 * between calls.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.paymentSchedulesPojoToDomain
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.GenreConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProductionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProviderConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Clip
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Only the pojo-to-domain direction is implemented here, so the domain-to-pojo side of Converter
 * is not handled by this object.
 */
object ClipConverter : Converter<Clip, Void, IxdaDorItemPojo> {
    /**
     * Always returns a Clip and never throws for a null field that has a fallback, but type_ and
     * categoryType are read without a null fallback and are stored as their name strings.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Clip {
        // The list fields use mapNotNull, so entries whose name or code is null are dropped; for
        // example, actors named A, null and B yield the list A, B. For relatedSeasonNumber, the
        // season number of clipRelatedSeason is used first, then the season of parentProduct, and
        // otherwise the value stays null. Provider, production, payableSince and payableTill also
        // stay null when absent. A missing urlApp is still passed to DeeplinkConverter as an empty
        // string.
        return Clip(
            id = pojoModel.id?.toInt() ?: -123,
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: zonedDateTimeMIN,
            till = pojoModel.till ?: zonedDateTimeMAX,
            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            isEventProgramme = pojoModel.isEvent ?: false,
            hasAudio = pojoModel.hasAudio ?: false,
            hasVideo = pojoModel.hasVideo ?: false,
            rating = pojoModel.rating?.toInt() ?: 0,
            hasTrailer = pojoModel.hasTrailer ?: false,
            previewDataUrl = pojoModel.stripesDescriptionUrl?.addHttpsSchemeIfNeeded() ?: "",
            streamLocation = StreamLocation.fromString(pojoModel.streamLocation),
            splashScreen = pojoModel.splashScreen.toType(),
            duration = pojoModel.duration?.toInt() ?: 0,
            originalTitle = pojoModel.originalTitle ?: "",
            description = pojoModel.description ?: "",
            lead = pojoModel.lead ?: "",
            verticalCoverImageUri = pojoModel.getVerticalCoverImageUri(),
            logoImageUri = pojoModel.getLogoImageUri(),
            coverImageUri = pojoModel.getCoverImageUri(),
            bigBgImageUri = pojoModel.getBigBgImageUri(),
            genres = pojoModel.genres?.map(GenreConverter::pojoToDomain) ?: listOf(),
            mainCategory = pojoModel.mainCategory?.let(MainCategoryConverter::pojoToDomain) ?: Category.EMPTY,
            shareUrl = pojoModel.shareUrl ?: "",
            urlApp = DeeplinkConverter.pojoToDomain(pojoModel.urlApp ?: ""),
            year = pojoModel.year?.toInt() ?: 0,
            actors = pojoModel.actors?.mapNotNull { it.name } ?: listOf(),
            directors = pojoModel.directors?.mapNotNull { it.name } ?: listOf(),
            provider = pojoModel.provider?.let { ProductProviderConverter.pojoToDomain(it) },
            production = pojoModel.production?.let { ProductProductionConverter.pojoToDomain(it) },
            originals = pojoModel.originals ?: false,
            onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
            specialOffer = pojoModel.specialOffer ?: false,
            payableSince = pojoModel.payableSince,
            payableTill = pojoModel.payableTill,
            paymentSchedules = pojoModel.paymentSchedules?.map { paymentSchedulesPojoToDomain(it) }
                ?: listOf(),
            loginRequired = pojoModel.loginRequired ?: false,
            countries = pojoModel.countries?.mapNotNull { it.code } ?: listOf(),
            screenWriters = pojoModel.scriptwriters?.mapNotNull { it.name } ?: listOf(),
            audioLanguages = pojoModel.audioLanguages?.mapNotNull { it.name } ?: listOf(),
            subtitleLanguages = pojoModel.subtitleLanguages?.mapNotNull { it.name } ?: listOf(),
            slug = pojoModel.slug ?: "",
            categoryTypeDestination = pojoModel.type_.name,
            categoryType = pojoModel.categoryType.name,
            relatedItemId = pojoModel.clipRelatedId?.toInt() ?: -123,
            relatedItemType = pojoModel.clipRelatedItemType?.let { it.toDomain() } ?: IxdaDorItem.Type.NOT_KNOWN,
            relatedSerialId = pojoModel.clipRelatedSeries?.id ?: -123,
            relatedSeasonNumber = pojoModel.clipRelatedSeason?.number ?: pojoModel.parentProduct?.season?.seasonNumber,
            relatedEpisodeNumber = pojoModel.clipRelatedEpisode?.number,
            relatedSeasonId = pojoModel.clipRelatedSeasonId?.toInt() ?: -123
        )
    }
}
