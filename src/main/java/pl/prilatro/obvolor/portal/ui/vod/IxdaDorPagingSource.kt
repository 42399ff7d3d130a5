package pl.prilatro.obvolor.portal.ui.vod

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import pl.prilatro.obvolor.portal.models.PagedListResult

class IxdaDorPagingSource<T>(val request: PagedRequest<T>, val initialKey: Int = 0) :
    RxPagingSource<Int, T>() {
    fun interface PagedRequest<T> {
        fun load(key: Int, loadSize: Int): Single<PagedListResult<T>>
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, T>> {
        // Start from initialKey when no key is given.
        val anchor = params.key ?: initialKey
        return request.load(anchor, params.loadSize)
            .map { result -> responseToLoadResult(anchor, params, result) }
            .onErrorReturn { e -> LoadResult.Error(e) }
    }

    private fun responseToLoadResult(
        offset: Int,
        params: LoadParams<Int>,
        result: PagedListResult<T>
    ): LoadResult<Int, T> {
        return LoadResult.Page(
            data = result.items,
            prevKey = getPrevKey(offset, params),
            nextKey = getNextKey(offset, params, result),
            itemsBefore = result.meta.itemsBefore,
            itemsAfter = result.meta.itemsAfter
        )
    }

    /**
     * Steps back one load size and stops before initialKey. With initialKey 0 and load size 10,
     * offset 20 gives 10 and offset 5 gives null.
     */
    private fun getPrevKey(offset: Int, params: LoadParams<Int>): Int? =
        (offset - params.loadSize).takeIf { it >= initialKey }

    /**
     * Steps forward one load size. With offset 20, load size 10 and totalCount 25, the key 30 is
     * past the end, so paging stops. It also stops when more items come back than maxResults.
     */
    private fun getNextKey(offset: Int, params: LoadParams<Int>,
                           result: PagedListResult<T>
    ): Int? =
        (offset + params.loadSize)
            .takeIf {
                result.items.size <= result.meta.maxResults
            }
            ?.takeIf { it < result.meta.totalCount }

    /**
     * Reloads from a key next to the page nearest the anchor, using prevKey first.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { anchorPage ->
                anchorPage.prevKey ?: anchorPage.nextKey
            }
        }
    }
}
