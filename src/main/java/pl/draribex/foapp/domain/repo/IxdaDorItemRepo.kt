/*
 * Declares content item lookups: a product by id and Type, a name-prefix search returned as a
 * Page, seasons and paged episodes, clips, recommendations, programmes for OTT lives in a time
 * window, and VOD listings per category. Most calls are one-shot Singles; getVodsByCategory and
 * getAllOttLives return Observables.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.AllProductsData
import pl.draribex.foapp.domain.model.AllProductsRequest
import pl.draribex.foapp.domain.model.Item
import pl.draribex.foapp.domain.model.pagging.Page
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem.Type
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Season
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Clip
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Episode
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme

interface IxdaDorItemRepo {

    fun getProduct(productId: Int, type: Type): Single<IxdaDorItem>

    fun getItemsByStartsWith(name: String): Single<Page<IxdaDorItem>>

    fun getSerialSeasonsById(id: Int): Single<List<Season>>

    /**
     * page selects which part of the season's episodes is returned, and the result is a plain List
     * rather than a Page.
     */
    fun getSeasonEpisodesById(id: Int, page: Int): Single<List<Episode>>

    fun getClips(movieId: Int): Single<List<Clip>>

    fun getItemById(id: Int): Single<Item>

    fun getRecommendationsByIdAndType(id: Int, type: Type): Single<List<IxdaDorItem>>

    /**
     * ids are Int here, unlike the Long ids that DvbRepo takes for its programme lists.
     */
    fun getProgrammesForOttLives(ids: List<Int>, from: ZonedDateTime, to: ZonedDateTime): Single<List<Programme>>

    fun getVodsByCategory(request: AllProductsRequest): Observable<AllProductsData>

    fun getAllOttLives(withPrograms: Boolean): Observable<List<Live>>
}
