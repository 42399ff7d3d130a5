/*
 * Builds a Vod domain model from a single IxdaDorItemPojo through one stateless method, so calls
 * need no set-up or ordering. Absent scalars fall back to fixed defaults: empty strings, zero
 * numbers, false flags, and the minimum and maximum ZonedDateTime for the since and till bounds.
 * Nested parts go to their own converters for genres, main category, provider, production, the app
 * deeplink and payment schedules. Display schedules come from IxdaDorItemConverter.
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
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Vod
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Maps a IxdaDorItemPojo to a Vod, giving every missing field a default so the Vod never holds
 * null where a default is given.
 */
object VodConverter : Converter<Vod, Void, IxdaDorItemPojo> {
    /**
     * A missing id becomes -123 rather than failing. Name lists such as directors, actors and
     * languages use mapNotNull, so an entry whose name is null is dropped. Countries are filtered
     * the same way on their code.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Vod {
        // The provider and production fields stay null when the pojo lacks them, and payableSince
        // and payableTill are passed through as given. For the bookmark minimum, a pojo with no
        // minimum and a duration of 3600 yields 3599. When both are absent, it yields 0.
        return Vod(
            id = pojoModel.id?.toInt() ?: -123,
            title = pojoModel.title ?: "",
            since = pojoModel.since ?: zonedDateTimeMIN,
            till = pojoModel.till ?: zonedDateTimeMAX,
            displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
            originalTitle = pojoModel.originalTitle ?: "",
            duration = pojoModel.duration ?: 0,
            rating = pojoModel.rating ?: 0,
            lead = pojoModel.lead ?: "",
            coverImageUri = pojoModel.getCoverImageUri(),
            bigBgImageUri = pojoModel.getBigBgImageUri(),
            hasAudio = pojoModel.hasAudio ?: false,
            hasVideo = pojoModel.hasVideo ?: false,
            previewDataUrl = pojoModel.stripesDescriptionUrl?.addHttpsSchemeIfNeeded() ?: "",
            streamLocation = StreamLocation.fromString(
                pojoModel.streamLocation
            ),
            splashScreen = pojoModel.splashScreen.toType(),
            genres = pojoModel.genres?.map {
                // Each genre is converted on its own, keeping order. A null genre list gives an
                // empty list, not null.
                GenreConverter.pojoToDomain(it)
            } ?: emptyList(),
            isEventProgramme = pojoModel.isEvent ?: false,
            verticalCoverImageUri = pojoModel.getVerticalCoverImageUri(),
            shareUrl =  pojoModel.shareUrl ?: "",
            urlApp = DeeplinkConverter.pojoToDomain(pojoModel.urlApp ?: ""),
            description = pojoModel.description ?: "",
            year = pojoModel.year ?: 0,
            mainCategory = pojoModel.mainCategory?.let {
                // A missing main category becomes Category.EMPTY, so callers get a non-null
                // Category.
                MainCategoryConverter.pojoToDomain(it)
            } ?: Category.EMPTY,
            logoImageUri = pojoModel.getLogoImageUri(),
            hasTrailer = pojoModel.hasTrailer ?: false,
            directors = pojoModel.directors?.mapNotNull { it!!.name }.orEmpty(),
            actors = pojoModel.actors?.mapNotNull { it!!.name }.orEmpty(),
            provider = pojoModel.provider?.let{ ProductProviderConverter.pojoToDomain(it) },
            production = pojoModel.production?.let { ProductProductionConverter.pojoToDomain(it) },
            audioLanguages = pojoModel.audioLanguages?.mapNotNull { it!!.name }.orEmpty(),
            subtitleLanguages = pojoModel.subtitleLanguages?.mapNotNull { it!!.name }.orEmpty(),
            slug =  pojoModel.slug ?: "",
            categoryTypeDestination = pojoModel.type_.name,
            categoryType = pojoModel.categoryType.name,
            // Without an explicit minimum, falls back to one less than the duration
            bookmarkWatchedMinimumDuration = pojoModel.bookmarkWatchedMinimumDuration ?: pojoModel.duration?.minus(
                1
            ) ?: 0,
            originals = pojoModel.originals ?: false,
            onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
            specialOffer = pojoModel.specialOffer ?: false,
            loginRequired = pojoModel.loginRequired ?: false,
            payableSince = pojoModel.payableSince,
            payableTill = pojoModel.payableTill,
            paymentSchedules = pojoModel.paymentSchedules?.map {
                // Each schedule is mapped by the shared top-level paymentSchedulesPojoToDomain
                // function. An absent schedule list yields an empty list.
                paymentSchedulesPojoToDomain(it)
            } ?: emptyList(),
            countries = pojoModel.countries?.mapNotNull { it!!.code }.orEmpty(),
            screenWriters = pojoModel.scriptwriters?.mapNotNull { it!!.name }.orEmpty()
        )
    }
}
