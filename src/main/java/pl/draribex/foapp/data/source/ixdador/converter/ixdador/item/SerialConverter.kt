/*
 * Builds a Serial domain object from an IxdaDorItemPojo. Each field the pojo leaves null is
 * replaced by a fixed default: empty strings, zero numbers, false flags, empty lists, the min and
 * max date bounds, Category.EMPTY, or -123 for the id. Nested parts are handed to other
 * converters, such as those for genres, provider, production, main category, deeplink and payment
 * schedules, and display schedules are read through IxdaDorItemConverter. The object holds no
 * state, so calls need no order.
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
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Serial
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Implements only the pojo-to-domain direction of Converter, with Void in the middle type slot.
 */
object SerialConverter : Converter<Serial, Void, IxdaDorItemPojo> {
    /**
     * Provider and production stay null when missing, and payableSince and payableTill are copied
     * as they are, so the result can still carry nulls in those fields. The name lists use
     * mapNotNull, so three actors with one nameless entry give a list of two. Genres and payment
     * schedules are mapped without that filter.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Serial {
        // Inside this block, bare property names and calls like this.getCoverImageUri() resolve
        // against pojoModel, not against the converter object.
        with(pojoModel) {
            // type_ and categoryType are read with .name directly, so this constructor call
            // expects both to be non-null.
            return Serial(
                id = id ?: -123,
                title = title ?: "",
                since = since ?: zonedDateTimeMIN,
                till = till ?: zonedDateTimeMAX,
                displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
                originalTitle = originalTitle ?: "",
                duration = duration ?: 0,
                lead = lead ?: "",
                description = description ?: "",
                verticalCoverImageUri = this.getVerticalCoverImageUri(),
                shareUrl = shareUrl ?: "",
                urlApp = DeeplinkConverter.pojoToDomain(urlApp ?: ""),
                year = year ?: 0,
                logoImageUri = this.getLogoImageUri(),
                coverImageUri = this.getCoverImageUri(),
                bigBgImageUri = this.getBigBgImageUri(),
                genres = genres?.map(GenreConverter::pojoToDomain) ?: emptyList(),
                actors = actors?.mapNotNull { it.name } ?: emptyList(),
                directors = directors?.mapNotNull { it.name } ?: emptyList(),
                provider = provider?.let { ProductProviderConverter.pojoToDomain(it) },
                production = production?.let { ProductProductionConverter.pojoToDomain(it) },
                mainCategory = mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY,
                isEventProgramme = isEvent ?: false,
                hasTrailer = hasTrailer ?: false,
                hasAudio = hasAudio ?: false,
                hasVideo = hasVideo ?: false,
                rating = rating ?: 0,
                previewDataUrl = stripesDescriptionUrl?.addHttpsSchemeIfNeeded()
                    ?: "",
                streamLocation = StreamLocation.fromString(streamLocation),
                splashScreen = splashScreen.toType(),
                originals = originals ?: false,
                onlyOnTvPlayPremium = onlyOnTvPlayPremium ?: false,
                specialOffer = specialOffer ?: false,
                payableSince = payableSince,
                payableTill = payableTill,
                paymentSchedules = paymentSchedules?.map { paymentSchedulesPojoToDomain(it) }
                    ?: emptyList(),
                loginRequired = loginRequired ?: false,
                countries = countries?.mapNotNull { it.code } ?: emptyList(),
                screenWriters = scriptwriters?.mapNotNull { it.name } ?: emptyList(),
                audioLanguages = audioLanguages?.mapNotNull { it.name } ?: emptyList(),
                subtitleLanguages = subtitleLanguages?.mapNotNull { it.name } ?: emptyList(),
                slug = slug ?: "",
                categoryTypeDestination = type_.name,
                categoryType = categoryType.name,
                showSeasonNumber = showSeasonNumber ?: false
            )
        }
    }
}
