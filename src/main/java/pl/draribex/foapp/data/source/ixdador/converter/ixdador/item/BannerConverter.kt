/*
 * Builds a Banner domain object from an IxdaDorItemPojo in one pass. Each missing scalar is
 * replaced with a fixed default, and nested structures are handed to other converters. Dates fall
 * back to the zonedDateTimeMIN/zonedDateTimeMAX bounds, lists to empty lists and flags to false.
 * Image URIs come from getters called on the POJO, and display schedules come from
 * IxdaDorItemConverter. The object keeps no fields of its own.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.GenreConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProductionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProviderConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Banner
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

object BannerConverter : Converter<Banner, Nothing, IxdaDorItemPojo> {

    /**
     * Inside run, unqualified names resolve to the POJO's properties; pojoModel is named
     * explicitly only where it is passed whole or where its image getters are called.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Banner {
        return pojoModel.run {
            // Actors, directors, screenWriters and both language lists keep only entries whose
            // name is non-null, so [A, unnamed, B] becomes [A, B]; countries keep only non-null
            // codes. A missing urlApp is still sent to DeeplinkConverter as an empty string.
            // Provider and production stay null when absent, while mainCategory falls back to
            // Category.EMPTY. previewDataUrl comes from stripesDescriptionUrl with an https scheme
            // added if needed. categoryTypeDestination and categoryType read .name from type_ and
            // categoryType with no null fallback.
            Banner(
                id = id ?: -123,
                title = title ?: "",
                since = since ?: zonedDateTimeMIN,
                till = till ?: zonedDateTimeMAX,
                displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
                originalTitle = originalTitle ?: "",
                duration = duration ?: 0,
                lead = lead ?: "",
                description = description ?: "",
                verticalCoverImageUri = pojoModel.getVerticalCoverImageUri(),
                shareUrl = shareUrl ?: "",
                urlApp = DeeplinkConverter.pojoToDomain(urlApp ?: ""),
                year = year ?: 0,
                logoImageUri = pojoModel.getLogoImageUri(),
                coverImageUri = pojoModel.getCoverImageUri(),
                bigBgImageUri = pojoModel.getBigBgImageUri(),
                genres = genres?.map {  GenreConverter.pojoToDomain(it) } ?: emptyList(),
                actors = actors?.mapNotNull { it.name } ?: emptyList(),
                directors = directors?.mapNotNull { it.name } ?: emptyList(),
                provider = provider?.let { ProductProviderConverter.pojoToDomain(it) },
                production = production?.let { ProductProductionConverter.pojoToDomain(it) },
                mainCategory = mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY,
                originals = originals ?: false,
                onlyOnTvPlayPremium = onlyOnTvPlayPremium ?: false,
                specialOffer = specialOffer ?: false,
                isEventProgramme = isEvent ?: false,
                hasTrailer = hasTrailer ?: false,
                hasAudio = hasAudio ?: false,
                hasVideo = hasVideo ?: false,
                rating = rating ?: 0,
                previewDataUrl = stripesDescriptionUrl?.addHttpsSchemeIfNeeded() ?: "",
                streamLocation = StreamLocation.fromString(streamLocation),
                splashScreen = splashScreen.toType(),
                countries = countries?.mapNotNull { it.code } ?: emptyList(),
                screenWriters = scriptwriters?.mapNotNull { it.name } ?: emptyList(),
                audioLanguages = audioLanguages?.mapNotNull { it.name } ?: emptyList(),
                subtitleLanguages = subtitleLanguages?.mapNotNull { it.name } ?: emptyList(),
                slug = slug ?: "",
                categoryTypeDestination = type_.name,
                categoryType = categoryType.name,
            )
        }
    }
}
