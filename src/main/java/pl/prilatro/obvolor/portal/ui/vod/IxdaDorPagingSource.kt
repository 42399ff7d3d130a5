package pl.prilatro.obvolor.portal.ui.vod

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import pl.prilatro.obvolor.portal.models.PagedListResult

class IxdaDorPagingSource<T : Any>(val request: PagedRequest<T>, val initialKey: Int = 0) :
    RxPagingSource<Int, T>() {
    fun interface PagedRequest<T> {
        fun load(key: Int, loadSize: Int): Single<PagedListResult<T>>
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, T>> {
        // Start from initialKey when no key is given.
        val key = params.key ?: initialKey
        // A prepend key marks the end of the range to load, so step back from it.
        val anchor = if (params is LoadParams.Prepend) maxOf(key - params.loadSize, initialKey) else key
        val size = if (params is LoadParams.Prepend) key - anchor else params.loadSize
        return request.load(anchor, size)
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
     * Gives the end of the range before this page and stops at initialKey. With initialKey 0,
     * offset 20 gives 20 and offset 0 gives null.
     */
    private fun getPrevKey(offset: Int, params: LoadParams<Int>): Int? =
        offset.takeIf { it > initialKey }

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
