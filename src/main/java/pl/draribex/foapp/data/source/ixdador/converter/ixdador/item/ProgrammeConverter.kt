/*
 * Builds a Programme from an item pojo in one pass, filling each missing field with a fixed
 * default. Nested parts such as genres, main category, deeplink, provider and production go to
 * their own converters, and display schedules go through the shared filter in
 * IxdaDorItemConverter. The result is always typed OTT_PROGRAMME, whatever type the pojo carries,
 * and nothing is kept between calls.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import org.threeten.bp.Duration
import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.GenreConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProductionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProviderConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * IxdaDorItemConverter.pojoToDomain sends PROGRAMME pojos here, and callers that already know the
 * type can call it directly.
 */
object ProgrammeConverter : Converter<Programme, Void, IxdaDorItemPojo> {

    /**
     * Without a pojo duration, the duration is worked out from since and till in whole seconds:
     * 20:00 to 21:30 gives 5,400,000 ms, and dividing by 1000 gives 5400. If either end is missing
     * the duration is 0. Director, actor and screenwriter lists keep only entries with a name, and
     * countries keeps only entries with a code.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Programme {
        // id and ottRecordingId fall back to -123, and dvbLiveId is always -100L. since and till
        // default to the widest range, catchupTill defaults to the earliest time, texts to empty
        // and flags to false. type_ and categoryType are read by name with no null fallback.
        return Programme(
            id = pojoModel.id ?: -123,
            type = IxdaDorItem.Type.OTT_PROGRAMME,
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: zonedDateTimeMIN,
            till = pojoModel.till ?: zonedDateTimeMAX,
            originalTitle = pojoModel.originalTitle ?: "",
            duration = pojoModel.duration ?: pojoModel.since?.let { s -> pojoModel.till?.let { t -> Duration.between(s, t).toMillis().toInt() / 1000 } } ?: 0,
            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            coverImageUri = pojoModel.getCoverImageUri(),
            bigBgImageUri = pojoModel.getBigBgImageUri(),
            hasAudio = pojoModel.hasAudio ?: false,
            hasVideo = pojoModel.hasVideo ?: false,
            rating = pojoModel.rating ?: 0,
            genres = pojoModel.genres?.map { GenreConverter.pojoToDomain(it) } ?: emptyList(),
            isEventProgramme = pojoModel.isEvent ?: false,
            verticalCoverImageUri = pojoModel.getVerticalCoverImageUri(),
            shareUrl = pojoModel.shareUrl ?: "",
            urlApp = DeeplinkConverter.pojoToDomain(pojoModel.urlApp ?: ""),
            lead = pojoModel.lead ?: "",
            description = pojoModel.description ?: "",
            year = pojoModel.year ?: 0,
            mainCategory = pojoModel.mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY,
            logoImageUri = pojoModel.getLogoImageUri(),
            splashScreen = pojoModel.splashScreen.toType(),
            ottLiveId = pojoModel.live?.id ?: 0,
            ottLiveTitle = pojoModel.live?.title ?: "",
            ottRecordingId = pojoModel.programRecordingId ?: -123,
            dvbLiveId = -100L,
            streamLocation = StreamLocation.fromString(pojoModel.streamLocation),
            liveProgramme = pojoModel.liveProgramme ?: false,
            catchupTill = pojoModel.catchupTill ?: zonedDateTimeMIN,
            hasTrailer = pojoModel.hasTrailer ?: false,
            directors = pojoModel.directors?.mapNotNull { it.name } ?: emptyList(),
            actors = pojoModel.actors?.mapNotNull { it.name } ?: emptyList(),
            provider = pojoModel.provider?.let { ProductProviderConverter.pojoToDomain(it) },
            production = pojoModel.production?.let { ProductProductionConverter.pojoToDomain(it) },
            originals = pojoModel.originals ?: false,
            onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
            specialOffer = pojoModel.specialOffer ?: false,
            countries = pojoModel.countries?.mapNotNull { it.code } ?: emptyList(),
            screenWriters = pojoModel.scriptwriters?.mapNotNull { it.name } ?: emptyList(),
            slug = pojoModel.slug ?: "",
            categoryTypeDestination = pojoModel.type_.name,
            categoryType = pojoModel.categoryType.name
        )
    }

}
