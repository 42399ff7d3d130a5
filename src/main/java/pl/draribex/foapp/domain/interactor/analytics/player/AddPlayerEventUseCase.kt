/*
 * Sends player analytics events and rebuilds the metadata of live-programme events from
 * programme-guide data. When the product is a Programme, the matching programme is looked up first
 * in an in-memory list, then in a fetch that covers whole days and replaces that list. Other
 * products go straight to the repo. If the fetch fails or has no match, the caller's metadata is
 * used, so the event is still sent.
 */
package pl.draribex.foapp.domain.interactor.analytics.player

import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.domain.interactor.ixdador.product.epg.GetProgrammesForOttLiveUseCase
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters
import pl.draribex.foapp.domain.model.analytics.parameters.VideoMetaData
import pl.draribex.foapp.domain.model.analytics.parameters.VideoTechnicalParameters
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo
import pl.draribex.foapp.domain.utils.atEndOfDay
import pl.draribex.foapp.domain.utils.atStartOfDay

class AddPlayerEventUseCase(
    private val analyticsRepo: AnalyticsRepo,
    private val getProgramme: GetProgrammesForOttLiveUseCase
) {

    /**
     * Holds the most recently fetched programme list and is shared across calls. It stays null
     * until the first successful fetch and is replaced wholesale by each later fetch.
     */
    private var programmesListCache: List<Programme>? = null

    /**
     * Matches by id only and builds new metadata from the cached programme, which drops any fields
     * set on the caller's metadata.
     */
    private fun getVideoMetaDataFromCache(programme: Programme): VideoMetaData? {
        return programmesListCache
            ?.find { it.id == programme.id }
            ?.let { VideoMetaData(it) }
    }

    private fun getCurrentLiveProgrammeVideoMetaData(data: VideoMetaData): Single<VideoMetaData> {
        // The cast holds because invoke only routes here when the product is a Programme.
        val programme = data.product as Programme

        //epg data is cached -> look it up there first
        val videoMetaDataFromCache = getVideoMetaDataFromCache(programme)
        if (videoMetaDataFromCache != null) {
            return Single.just(videoMetaDataFromCache)
        }

        // Widens the range to run from the start of the programme's first day to the end of its
        // last day, so the list that gets cached covers whole days and not just this slot.
        return getProgramme.invoke(
            liveOttId = programme.ottLiveId,
            since = programme.since.atStartOfDay(),
            till = programme.till.atEndOfDay()
        )
            .map {
                // The cache is replaced even when the result has no programme with this id.
                programmesListCache = it
                // If no id matches, the original metadata is passed on unchanged.
                it.find { it.id == programme.id }
                    ?.let { programmeAired -> VideoMetaData(programmeAired) }
                    ?: data
            }
            //on error always _return_ provided data
            .onErrorReturn { data }
    }

    private fun addPlayerEventForLiveProgramme(
        type: EventType,
        data: VideoMetaData,
        technicalParams: VideoTechnicalParameters,
        adData: VideoAdParameters = VideoAdParameters()
    ): Completable {
        return getCurrentLiveProgrammeVideoMetaData(data).flatMapCompletable {
            analyticsRepo.addPlayerEvent(type, it, technicalParams, adData)
        }
    }

    operator fun invoke(
        eventType: EventType,
        videoData: VideoMetaData,
        videoTechnicalParameters: VideoTechnicalParameters,
        adParameters: VideoAdParameters = VideoAdParameters()
    ): Completable {
        // Only Programme products take the lookup path. Every other product is sent to the repo as
        // is.
        return if (videoData.product is Programme) {
            addPlayerEventForLiveProgramme(eventType, videoData, videoTechnicalParameters, adParameters)
        } else {
            analyticsRepo.addPlayerEvent(eventType, videoData, videoTechnicalParameters, adParameters)
        }
    }

}
