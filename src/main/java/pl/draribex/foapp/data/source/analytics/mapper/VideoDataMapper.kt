/*
 * Builds the string-keyed parameter map sent with video analytics events from a VideoMetaData and
 * its product. toMap first writes the parameters every product shares, then adds related-item
 * fields through safe casts on the product's concrete type. Next it adds catalogue metadata when
 * the product is a MediaDescriptionItem, and finally, on request, the Firebase-only extras.
 * toTypeString supplies the type label, and for a Programme that label depends on the current
 * server time. Each call fills its own new map, so calls share no state.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addListToMap
import pl.draribex.foapp.data.source.utils.addNumberToMap
import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.redgalaxyitem.MediaDescriptionItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Serial
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Clip
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Vod
import pl.draribex.foapp.domain.utils.analytics.getAnalyticsTitle
import pl.draribex.foapp.domain.utils.analytics.getTitleByType
import unnamed.isBetween

object VideoDataMapper {

    // Normal params
    const val ID = "param_id"
    const val TITLE = "param_title"
    const val TYPE = "param_type"
    const val TIME_OF_PAUSE = "param_time_of_pause"
    const val TIME_OF_STOP = "param_time_of_stop"
    const val TIME_OF_BUFFERING = "param_time_of_buffering"
    const val BUFFERING_DURATION = "param_buffering_duration"
    const val TIME_OF_ERROR = "param_time_of_error"
    const val ERROR_CODE = "param_error_code"
    const val STREAM_QUALITY = "param_stream_quality"
    const val VIDEO_PROGRESS = "param_progress"

    // Related item params
    const val CHANNEL = "param_channel"
    const val SERIES_ID = "param_series"
    const val SEASON_ID = "param_season_id"
    const val SEASON = "param_season"
    const val EPISODE = "param_episode"

    // Video metadata params
    const val CATEGORY = "param_category"
    const val GENRES = "param_genres"
    const val STUDIO = "param_studio"
    const val PRODUCERS = "param_producers"
    const val DIRECTORS = "param_directors"
    const val SCREENWRITERS = "param_screenwriters"
    const val CAST = "param_cast"
    const val COUNTRIES = "param_countries"
    const val LENGTH = "param_length"
    const val AGE_LIMIT = "param_age_limit"
    const val PRODUCTION_YEAR = "param_production_year"

    // Firebase exclusive
    const val SERIES_TITLE = "param_series_title"

    /**
     * The product may match more than one cast below, so its blocks run in a fixed order: channel,
     * episode or clip, metadata, then Firebase extras. A value whose key was already written
     * arrives after the earlier write.
     */
    fun VideoMetaData.toMap(addFirebaseParams: Boolean = false): Map<String, Any> {
        val metaDataMap = mutableMapOf<String, Any>()

        // Normal params
        addTextToMap(TITLE, product.getAnalyticsTitle(), metaDataMap)
        addTextToMap(ID, product.id, metaDataMap)
        // This goes through toTypeString, so a Programme airing at the moment of mapping is
        // labelled LIVE, not PROGRAMME.
        addTextToMap(TYPE, product.toTypeString(), metaDataMap)
        addTextToMap(TIME_OF_PAUSE, timeOfPause, metaDataMap)
        addTextToMap(TIME_OF_STOP, timeOfStop, metaDataMap)
        addTextToMap(TIME_OF_BUFFERING, timeOfBuffering, metaDataMap)
        addNumberToMap(BUFFERING_DURATION, bufferingDuration, metaDataMap)
        addTextToMap(TIME_OF_ERROR, timeOfError, metaDataMap)
        addTextToMap(ERROR_CODE, errorCode, metaDataMap)
        addTextToMap(STREAM_QUALITY, streamQuality, metaDataMap)

        // Related item params
        (product as? Live)?.let { addTextToMap(CHANNEL, it.title, metaDataMap) }
        (product as? Programme)?.let { addTextToMap(CHANNEL, it.ottLiveTitle, metaDataMap) }

        (product as? Episode)?.let { episode ->
            addNumberToMap(SEASON_ID, episode.seasonId, metaDataMap)
            addNumberToMap(SEASON, episode.seasonNumber, metaDataMap)
            addNumberToMap(EPISODE, episode.episodeNumber, metaDataMap)
            // The series id is written here as text, while the Clip branch writes SERIES_ID
            // through the number helper.
            addTextToMap(SERIES_ID, episode.serialId, metaDataMap)
        }

        (product as? Clip)?.let {
            // A clip attached directly to a season takes that season's id from relatedItemId. For
            // example, relatedItemType SEASON with relatedItemId 42 gives SEASON_ID 42, and any
            // other type uses relatedSeasonId instead.
            if (it.relatedItemType == IxdaDorItem.Type.SEASON) {
                addNumberToMap(SEASON_ID, it.relatedItemId, metaDataMap)
            } else {
                addNumberToMap(SEASON_ID, it.relatedSeasonId, metaDataMap)
            }
            addNumberToMap(SEASON, it.relatedSeasonNumber, metaDataMap)
            addNumberToMap(SERIES_ID, it.relatedSerialId, metaDataMap)
            addNumberToMap(EPISODE, it.relatedEpisodeNumber, metaDataMap)
        }

        // Metadata params
        (product as? MediaDescriptionItem)?.let { metadataItem ->
            addTextToMap(CATEGORY, metadataItem.mainCategory.key, metaDataMap)
            // Only the genre keys are reported, as a list, not the whole genre objects.
            val genreKeyList = metadataItem.genres.map { it.key }
            addListToMap(GENRES, genreKeyList, metaDataMap)
            addTextToMap(STUDIO, metadataItem.provider?.key, metaDataMap)
            addTextToMap(PRODUCERS, metadataItem.production?.key, metaDataMap)
            addListToMap(DIRECTORS, metadataItem.directors, metaDataMap)
            addListToMap(SCREENWRITERS, metadataItem.screenWriters, metaDataMap)
            addListToMap(CAST, metadataItem.actors, metaDataMap)
            addListToMap(COUNTRIES, metadataItem.countries, metaDataMap)
            // Year and duration are passed as text, while the age rating goes through the number
            // helper.
            addTextToMap(PRODUCTION_YEAR, metadataItem.year, metaDataMap)
            addTextToMap(LENGTH, metadataItem.duration, metaDataMap)
            addNumberToMap(AGE_LIMIT, metadataItem.rating, metaDataMap)
        }

        // Firebase exclusive
        if (addFirebaseParams) {
            // Runs last, so the Firebase extras are written after every normal parameter.
            product.addFirebaseExclusiveParams(metaDataMap)
        }

        // The mutable map is returned under the read-only Map type.
        return metaDataMap
    }

    /**
     * Maps each known product type to a fixed label and gives null for any other PlaybackableItem.
     */
    fun PlaybackableItem.toTypeString(): String? {
        return when (this) {
            is Live -> "LIVE"
            is Programme -> {
                // The programme's since and till are compared with server time, not the device
                // clock. The same programme is reported as LIVE while airing and as PROGRAMME
                // before or after.
                val currentServerTime = ServerTime.asZonedDateTime()
                when {
                    // A programme airing right now is reported as live
                    currentServerTime.isBetween(since, till) -> "LIVE"
                    else -> "PROGRAMME"
                }
            }
            is Vod -> "VOD"
            is Episode -> "EPISODE"
            is Serial -> "SERIAL"
            is Clip -> "CLIP"
            else -> null
        }
    }

    /**
     * SERIES_TITLE gets a value only for an Episode; for any other type the cast gives null. For a
     * Clip, the season and episode numbers are written again under the same keys the Clip branch
     * of toMap used.
     */
    fun PlaybackableItem.addFirebaseExclusiveParams(map: MutableMap<String, Any>) {
        addTextToMap(SERIES_TITLE, (this as? Episode)?.getTitleByType(), map)
        (this as? Clip)?.let {
            addNumberToMap(SEASON, it.relatedSeasonNumber, map)
            addNumberToMap(EPISODE, it.relatedEpisodeNumber, map)
        }
    }
}
