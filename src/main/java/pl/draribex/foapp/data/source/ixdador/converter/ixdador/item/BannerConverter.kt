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
     * Absent lists become empty, and entries without a name or code are dropped. For example,
     * actor names [null, "A"] give ["A"]. Provider and production stay null when absent, while
     * mainCategory falls back to Category.EMPTY.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Banner {
        return pojoModel.run {
            // A missing id becomes -123. A missing since or till becomes the earliest or latest
            // representable time, so a banner with no window counts as always available. Missing
            // flags default to false, and year, duration and rating default to 0. The stripes URL
            // gets an https scheme only when one is needed.
            Banner(
                id = id ?: -123,
                title = title ?: "",
                availableFrom = since ?: zonedDateTimeMIN,
                availableTill = till ?: zonedDateTimeMAX,
                displaySchedules = IxdaDorItemConverter.getDisplaySchedulesForPojoModel(pojoModel),
                originalTitle = originalTitle ?: "",
                duration = duration ?: 0,
                perex = lead ?: "",
                description = description ?: "",
                verticalImageUri = getVerticalCoverImageUri(pojoModel),
                shareUrl = shareUrl ?: "",
                deeplink = DeeplinkConverter.pojoToDomain(urlApp ?: ""),
                year = year ?: 0,
                logoImageUri = getLogoImageUri(pojoModel),
                horizontalImageUri = getCoverImageUri(pojoModel),
                bigBgImageUri = getBigBgImageUri(pojoModel),
                genres = genres?.map {  GenreConverter.pojoToDomain(it) } ?: emptyList(),
                actors = actors?.mapNotNull { it.name } ?: emptyList(),
                directors = directors?.mapNotNull { it.name } ?: emptyList(),
                provider = provider?.let { ProductProviderConverter.pojoToDomain(it) },
                production = production?.let { ProductProductionConverter.pojoToDomain(it) },
                mainCategory = mainCategory?.let { MainCategoryConverter.pojoToDomain(it) } ?: Category.EMPTY,
                isOriginal = originals ?: false,
                isTvPlayPlusOnly = onlyOnTvPlayPremium ?: false,
                specialOffer = specialOffer ?: false,
                isEvent = isEvent ?: false,
                hasTrailer = hasTrailer ?: false,
                hasAudio = hasAudio ?: false,
                hasVideo = hasVideo ?: false,
                ageCategory = rating ?: 0,
                stripesDescriptionUrl = stripesDescriptionUrl?.addHttpsSchemeIfNeeded() ?: "",
                streamLocation = StreamLocation.fromString(streamLocation),
                splashScreenType = toType(splashScreen),
                countries = countries?.mapNotNull { it.code } ?: emptyList(),
                scriptwriters = scriptwriters?.mapNotNull { it.name } ?: emptyList(),
                audioLanguages = audioLanguages?.mapNotNull { it.name } ?: emptyList(),
                subtitleLanguages = subtitleLanguages?.mapNotNull { it.name } ?: emptyList(),
                slug = slug ?: "",
                type = type_.name,
                categoryType = categoryType.name,
            )
        }
    }
}
