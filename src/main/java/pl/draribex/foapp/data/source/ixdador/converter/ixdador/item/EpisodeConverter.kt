/*
 * Turns one item pojo from the data source into an Episode and also builds the episode that
 * follows it from the nested next-episode data. pojoToDomain fills every Episode field itself. It
 * hands nested pieces such as payment schedules, genres, provider, production, deeplink and main
 * category to their own converters. Only after the Episode exists does nextEpisodePojoToDomain
 * copy it, so the next episode inherits the serial-level data of the current one, such as serial
 * titles, images and schedules, and replaces only the episode-level fields.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.item

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.paymentSchedulesPojoToDomain
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.GenreConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProductionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.mediadescription.ProductProviderConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.getMini16x9ImageUri
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.NextEpisodePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.utils.addHttpsSchemeIfNeeded
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation
import pl.draribex.foapp.domain.utils.ConverterHelper
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

/**
 * Maps a IxdaDorItemPojo to an Episode, replacing each missing field with a fixed default
 * instead of failing.
 */
object EpisodeConverter : Converter<Episode, Nothing, IxdaDorItemPojo> {

    /**
     * Builds the next episode by copying currentEpisode and overwriting id, title, season number,
     * lead, episode number, duration and bookmark threshold. Every other field stays as in the
     * current episode. A missing id becomes 0 here, not -123 as in pojoToDomain. A missing
     * seasonId falls back to the current episode's season rather than 0. A duration of 1800 gives
     * a bookmark threshold of 1799, and a missing duration gives 0 for both.
     */
    fun nextEpisodePojoToDomain(
        pojo: NextEpisodePojo,
        currentEpisode: Episode
    ) = currentEpisode.copy(
        id = pojo.id ?: 0,
        title = pojo.title.orEmpty(),
        seasonNumber = pojo.episodeSeasonNumber ?: 0,
        seasonId = pojo.seasonId ?: currentEpisode.seasonId,
        lead = pojo.lead.orEmpty(),
        episodeNumber = pojo.episodeNumber ?: 0,
        duration = pojo.duration ?: 0,
        // short -1 second trick
        bookmarkWatchedMinimumDuration = pojo.duration?.minus(1) ?: 0
    )

    /**
     * Any absent pojo field becomes 0, false, an empty string or list, the min/max date,
     * Category.EMPTY, or null for provider and production. For the season number, the nested
     * season's number is passed before the item's own, with 0 as the default. The serial cover
     * uses the serial's mini 16x9 image, otherwise the item's cover. The bookmark threshold takes
     * an explicit value first, then duration minus one, then 0. For example, a null threshold with
     * duration 2400 gives 2399. Name lists drop null entries.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo) = Episode(
        id = pojoModel.id ?: -123,
        title = pojoModel.title.orEmpty(),
        displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
        since = pojoModel.since ?: zonedDateTimeMIN,
        till = pojoModel.till ?: zonedDateTimeMAX,
        loginRequired = pojoModel.loginRequired ?: false,
        specialOffer = pojoModel.specialOffer ?: false,
        hasAudio = pojoModel.hasAudio ?: false,
        hasVideo = pojoModel.hasVideo ?: false,
        streamLocation = StreamLocation.fromString(pojoModel.streamLocation),
        isEventProgramme = pojoModel.isEvent ?: false,
        splashScreen = pojoModel.splashScreen.toType(),
        payableSince = pojoModel.payableSince,
        payableTill = pojoModel.payableTill,
        paymentSchedules = pojoModel.paymentSchedules?.let { schedules ->
            schedules.map { paymentSchedulesPojoToDomain(it) }
        } ?: listOf(),
        serialId = pojoModel.season?.serial?.id ?: 0,
        seasonId = pojoModel.season?.id ?: 0,
        seasonNumber = ConverterHelper.firstNotEmpty(
            arrayOf(pojoModel.season?.seasonNumber, pojoModel.seasonNumber), default = 0
        ),
        serialCoverImageUri = pojoModel.season?.serial?.images?.getMini16x9ImageUri() ?: pojoModel.getCoverImageUri(),
        serialTitle = pojoModel.season?.serial?.title.orEmpty(),
        originalSerialTitle = pojoModel.season?.serial?.originalTitle.orEmpty(),
        showSeasonNumber = pojoModel.season?.serial?.showSeasonNumber ?: false,
        description = pojoModel.description.orEmpty(),
        verticalCoverImageUri = pojoModel.getVerticalCoverImageUri(),

        showEpisodeNumber = pojoModel.season?.serial?.showEpisodeNumber ?: false,
        slug = pojoModel.slug.orEmpty(),
        categoryTypeDestination = pojoModel.type_.name,
        categoryType = pojoModel.categoryType.name,
        episodeNumber = pojoModel.episodeNumber ?: 0,
        bookmarkWatchedMinimumDuration = pojoModel.bookmarkWatchedMinimumDuration
            ?: pojoModel.duration?.minus(1) // short -1 second trick
            ?: 0,
        shareUrl = pojoModel.shareUrl.orEmpty(),
        urlApp = DeeplinkConverter.pojoToDomain(pojoModel.urlApp.orEmpty()),
        year = pojoModel.year ?: 0,
        rating = pojoModel.rating ?: 0,
        originalTitle = pojoModel.originalTitle.orEmpty(),
        logoImageUri = pojoModel.getLogoImageUri(),
        hasTrailer = pojoModel.hasTrailer ?: false,
        lead = pojoModel.lead.orEmpty(),
        previewDataUrl = pojoModel.stripesDescriptionUrl?.addHttpsSchemeIfNeeded() ?: "",
        duration = pojoModel.duration ?: 0,
        mainCategory = pojoModel.mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY,
        coverImageUri = pojoModel.getCoverImageUri(),
        bigBgImageUri = pojoModel.getBigBgImageUri(),
        genres = pojoModel.genres?.map { GenreConverter.pojoToDomain(it) } ?: listOf(),
        directors = pojoModel.directors?.map { it.name }?.filterNotNull() ?: listOf(),
        actors = pojoModel.actors
            ?.map { it.name }
            ?.filterNotNull()
            ?: listOf(),
        provider = pojoModel.provider?.let { ProductProviderConverter.pojoToDomain(it) },
        production = pojoModel.production?.let { ProductProductionConverter.pojoToDomain(it) },
        originals = pojoModel.originals ?: false,
        onlyOnTvPlayPremium = pojoModel.onlyOnTvPlayPremium ?: false,
        countries = pojoModel.countries?.map { it.code }?.filterNotNull() ?: listOf(),
        screenWriters = pojoModel.scriptwriters?.map { it.name }?.filterNotNull() ?: listOf(),
        audioLanguages = pojoModel.audioLanguages?.map { it.name }?.filterNotNull() ?: listOf(),
        subtitleLanguages = pojoModel.subtitleLanguages?.map { it.name }?.filterNotNull() ?: listOf()
    ).apply {
        // the next episode is derived from this one, so it is set after construction
        nextEpisode = pojoModel.nextEpisode?.let { nextEpisodePojoToDomain(it, this) }
    }
}
