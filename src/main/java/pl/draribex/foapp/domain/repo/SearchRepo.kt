/*
 * Declares search queries: a Single search document plus four lookups by filter text, three of
 * which also take a matchAllWords flag.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Single
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.search.SearchDocument

interface SearchRepo {
    fun getSearchDocument(): Single<SearchDocument>

    fun getAllSearchItem(
        filterQuery: String,
        matchAllWords: Boolean
    ): Single<List<IxdaDorItem>>

    fun getSearchVodsResult(
        filterQuery: String,
        matchAllWords: Boolean
    ): Single<List<IxdaDorItem>>

    /**
     * Returns Programme items and takes matchAllWords, while getSearchLiveProgrammesResult returns
     * Live items and takes only the filter text.
     */
    fun getSearchLivesResult(
        filterQuery: String,
        matchAllWords: Boolean
    ): Single<List<Programme>>

    fun getSearchLiveProgrammesResult(
        filterQuery: String
    ): Single<List<Live>>
}
