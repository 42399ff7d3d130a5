/*
 * Loads live channels, clips, items, products, programme schedules, recommendations, seasons,
 * episodes and paged VOD listings, mostly from the remote service and, for DVB product types, from
 * DvbRepo. Most calls follow the same chain: subscribe on the io scheduler, map network
 * exceptions, then turn pojos into domain models through a converter object. Programme schedules
 * are the only data kept between calls. They sit in a per-instance LRU of soft references, keyed
 * by live ids and time window, which is read before the network call and written after a
 * successful conversion.
 */
package pl.draribex.foapp.data.source.ixdador

import android.os.SystemClock
import android.util.LruCache
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.AllProductsConverter
import pl.draribex.foapp.data.source.ixdador.converter.PageConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.ClipConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.EpisodeConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.ItemConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.OttLiveConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.ProgrammeConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.SectionConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.SeasonConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.ProductSeasonPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.ProductSeasonSerialPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.AllProductsData
import pl.draribex.foapp.domain.model.AllProductsRequest
import pl.draribex.foapp.domain.model.Item
import pl.draribex.foapp.domain.model.pagging.Page
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem.Type
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Clip
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.repo.DvbRepo
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo
import timber.log.Timber

class IxdaDorItemRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val dvbRepo: DvbRepo
) : IxdaDorItemRepo {

    companion object {
        const val KIDS_LIVE_TV_CATEGORY_LABEL = "kids_live_tv"
        /**
         * LruCache's default sizeOf counts each entry as 1, so this caps the cache at 10 keys and
         * evicts the least recently used one beyond that.
         */
        const val PROGRAMMES_CACHE_MAX_SIZE = 10
    }

    /**
     * Values are wrapped in SoftReference so the garbage collector may clear them under memory
     * pressure. A cleared reference reads as a miss, but its entry stays until evicted.
     */
    private val programmesCache =
        LruCache<ProgrammesCacheKey, SoftReference<ProgrammesCacheValue>>(PROGRAMMES_CACHE_MAX_SIZE)

    override fun getAllOttLives(kidsOnly: Boolean): Observable<List<Live>> {
        return if (kidsOnly) {
            // Keeps only sections whose layout is EPG_FULL, flattens their items and drops every
            // item that is not a Live.
            ixdaDorRemoteService.getSectionsByLabel(KIDS_LIVE_TV_CATEGORY_LABEL, true)
                .mapNetworkExceptions()
                .subscribeOn(Schedulers.io())
                .map { SectionConverter.pojoListToDomainList(it) }
                .map { sections ->
                    sections.filter { it.layoutType == Section.LayoutType.EPG_FULL }
                        .flatMap { it.items }
                        .filter { it is Live }
                        .map { it as Live }
                }
        } else {
            // Without the kids filter, every live from the service is converted directly, with no
            // section or layout filtering.
            ixdaDorRemoteService.getAllLives()
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map { OttLiveConverter.pojoListToDomainList(it) }
        }
    }

    override fun getClips(id: Int): Single<List<Clip>> {
        // Conversion runs before mapNetworkExceptions here, so errors thrown while converting also
        // pass through that mapping.
        return ixdaDorRemoteService.getClips(id, "CLIP")
            .subscribeOn(Schedulers.io())
            .map { ClipConverter.pojoListToDomainList(it) }
            .mapNetworkExceptions()
    }

    override fun getItemById(id: Int): Single<Item> {
        return ixdaDorRemoteService.getItem(id)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { ItemConverter.pojoToDomain(it) }
    }

    override fun getItemsByStartsWith(startsWith: String): Single<Page<IxdaDorItem>> {
        return ixdaDorRemoteService.getVods(startsWith)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { PageConverter.pojoToDomain(it) }
    }

    override fun getProduct(id: Int, type: Type): Single<IxdaDorItem> {
        // The type picks the source: VOD and CLIP share getVod, and the DVB types go to dvbRepo
        // instead of the remote service.
        return when (type) {
            Type.VOD, Type.CLIP -> ixdaDorRemoteService.getVod(id)
            Type.OTT_LIVE -> ixdaDorRemoteService.getLive(id)
            // The id is wrapped as a one-element Long list and the first result is taken. An empty
            // result makes it[0] throw inside map, which surfaces as an error of the Single.
            Type.DVB_LIVE, Type.DVB_PROGRAMME -> dvbRepo.getDvbChannelsData(listOf(id.toLong()))
                .map { return@map it[0] }
            Type.EPISODE -> ixdaDorRemoteService.getEpisode(id)
            Type.SERIAL -> ixdaDorRemoteService.getSerial(id)
            Type.OTT_PROGRAMME -> ixdaDorRemoteService.getProgramme(id)
            // The NOT_KNOWN and else branches throw at call time, before any Single exists, so the
            // caller gets an exception rather than an Rx error.
            Type.NOT_KNOWN -> error("not known type for id=$id; have you correctly implement domain or view layer? ")
            else -> throw NotImplementedError("getProductFromOrigin(): not supported type: $type for product id: $id; please implement it!")
        }
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map {
                // DVB results may already be domain Live objects and pass through unchanged; every
                // other result is cast to IxdaDorItemPojo before conversion.
                if (it is Live) {
                    it
                } else {
                    IxdaDorItemConverter.pojoToDomain(it as IxdaDorItemPojo)
                }
            }
    }

    override fun getProgrammesForOttLives(
        liveIds: List<Int>,
        sinceDateTime: ZonedDateTime,
        tillDateTime: ZonedDateTime
    ): Single<List<Programme>> {
        // An empty id list returns an empty list at once, with no cache lookup and no request.
        return if (liveIds.isEmpty()) {
            Single.just(emptyList())
        } else {
            // Data-class equality compares the list element by element in order, so ids [1, 2] and
            // [2, 1] are different keys. ZonedDateTime equality also compares the zone, so the
            // same instant in another zone misses.
            val cacheKey = ProgrammesCacheKey(liveIds, sinceDateTime, tillDateTime)
            val cacheValue = getProgrammesFromCache(cacheKey)
            if (cacheValue != null) {
                Timber.d("getProgrammesForOttLives - from memory cache")
                return Single.just(cacheValue.programmeList)
            }
            // ISO_OFFSET_DATE_TIME writes the numeric offset but not the zone id, so the request
            // carries no region rules.
            val since = sinceDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val till = tillDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            ixdaDorRemoteService.getLiveProgrammesList(liveIds, since, till)
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map { ProgrammeConverter.pojoListToDomainList(it) }
                .doAfterSuccess { putProgrammesToCache(cacheKey, it) }
        }
    }

    /**
     * Returns a value only if the entry exists, its soft reference is not cleared and it is at
     * most 3600 s old. For example, an entry stored at 1000 s is still a hit at 4600 s, since 3600
     * is not greater than 3600. At 4601 s it is removed and null is returned.
     */
    fun getProgrammesFromCache(cacheKey: ProgrammesCacheKey): ProgrammesCacheValue? {
        val ref = programmesCache[cacheKey]
        var returnValue: ProgrammesCacheValue? = null
        ref?.get()?.let {
            if ((cacheNowSec() - it.timestamp) > 60 * 60) {
                programmesCache.remove(cacheKey)
            } else {
                returnValue = it
            }
        }
        return returnValue
    }

    override fun getRecommendationsByIdAndType(id: Int, productType: Type): Single<List<IxdaDorItem>> {
        // These four types return an empty list without a request. The empty list still passes
        // through the scheduler, the exception mapping and the list converter.
        return when (productType) {
            Type.BANNER,
            Type.OTT_PROGRAMME,
            Type.EPISODE,
            Type.OTT_LIVE -> Single.just(emptyList())
            Type.VOD -> ixdaDorRemoteService.getVodRecommendations(id)
            Type.SERIAL -> ixdaDorRemoteService.getVodSerialRecommendations(id)
            Type.NOT_KNOWN -> error("not known type for id=$id; have you correctly implement domain or view layer? ")
            else -> throw NotImplementedError("getRecommendationsByIdAndType(): not supported type: $productType for product id: $id; please implement it!")
        }
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { IxdaDorItemConverter.pojoListToDomainList(it) }
    }

    override fun getSeasonEpisodesById(serialId: Int, seasonId: Int): Single<List<Episode>> {
        return ixdaDorRemoteService.getSeasonEpisodes(serialId, seasonId)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            // if season data is null --> create season related data by passed params
            .map { pojoList ->
                pojoList.map { episodeListPojo ->
                    if (episodeListPojo.season == null) {
                        // Pojos are mutated in place. A missing season is rebuilt from the
                        // seasonId and serialId arguments so the episode converter always sees
                        // both.
                        episodeListPojo.season = ProductSeasonPojo().apply {
                            id = seasonId
                            serial = ProductSeasonSerialPojo().apply { this.id = serialId }
                        }
                    } else {
                        // When the season exists but lacks a serial, only the serial is added. The
                        // season id from the response is kept even if it differs from seasonId.
                        if (episodeListPojo.season?.serial == null) {
                            episodeListPojo.season?.serial = ProductSeasonSerialPojo().apply { this.id = serialId }
                        }
                    }
                    episodeListPojo
                }
            }
            .map { EpisodeConverter.pojoListToDomainList(it) }
    }

    override fun getSerialSeasonsById(id: Int): Single<List<Season>> {
        return ixdaDorRemoteService.getSerialSeasons(id)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { SeasonConverter.pojoListToDomainList(it) }
    }

    override fun getVodsByCategory(allProductsRequest: AllProductsRequest): Observable<AllProductsData> {
        // With a null sort, both orderBy and sortOrder go as null. The whole request is also
        // passed to the converter.
        return ixdaDorRemoteService.getAllVods(
            allProductsRequest.firstResult,
            allProductsRequest.maxResults,
            allProductsRequest.categoryId,
            allProductsRequest.sort?.orderBy,
            allProductsRequest.sort?.sortOrder
        )
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { AllProductsConverter.pojoToDomain(it, allProductsRequest) }
    }

    /**
     * The timestamp is taken when the converted response arrives, so the one-hour lifetime counts
     * from then and not from when the request was made.
     */
    fun putProgrammesToCache(cacheKey: ProgrammesCacheKey, programmeList: List<Programme>) {
        val cacheValue = ProgrammesCacheValue(
            programmeList,
            cacheNowSec()
        )
        programmesCache.put(cacheKey, SoftReference(cacheValue))
    }

    /**
     * The key for one schedule request: all three fields must match for a hit.
     */
    data class ProgrammesCacheKey(
        val liveIds: List<Int>,
        val sinceDateTime: ZonedDateTime,
        val tillDateTime: ZonedDateTime
    )

    /**
     * A plain class holding the list together with the second it was stored, for the age check in
     * getProgrammesFromCache.
     */
    class ProgrammesCacheValue(
        val programmeList: List<Programme>,
        val timestamp: Long,
    )

    /**
     * elapsedRealtime is monotonic since boot, including sleep, so changes to the wall clock do
     * not affect cache age. Integer division truncates the value to whole seconds.
     */
    fun cacheNowSec(): Long = SystemClock.elapsedRealtime() / 1000

}
