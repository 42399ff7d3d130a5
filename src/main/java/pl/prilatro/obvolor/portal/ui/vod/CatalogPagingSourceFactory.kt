/*
 * Builds factories that produce paging sources for catalog product lists. `create` picks a page
 * request from the kind of catalog params. Each request passes the requested offset and count to
 * the client as `PagingOptions`, along with the fixed sort order. The returned lambda wraps that
 * same request in a fresh `IxdaDorPagingSource` on every call.
 */
package pl.prilatro.obvolor.portal.ui.vod

import androidx.paging.PagingSource
import pl.draribex.foapp.apputils.livedata.SingleLiveEvent
import pl.prilatro.obvolor.portal.models.PagingOptions
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.Section
import pl.prilatro.obvolor.portal.models.SortOrder
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class CatalogPagingSourceFactory(val client: IxdaDorClient) {

    /**
     * The catalog params, sort order and event are captured once here, so changing the sort needs
     * a new call to create.
     */
    fun create(
        catalogParams: CatalogParams,
        sortOrder: SortOrder,
        sectionLiveEvent: SingleLiveEvent<Section>
    ): () -> PagingSource<Int, Product> {

        // `Section` and `SectionRound` build identical requests; only these two forward
        // `sectionLiveEvent` to the client, while `Vod` and `Live` ignore it.
        val request: IxdaDorPagingSource.PagedRequest<Product> = when (catalogParams) {
            is CatalogParams.Vod ->
                IxdaDorPagingSource.PagedRequest { offset: Int, count: Int ->
                    client.getPageOfVodsList(
                        catalogParams.categoryId,
                        PagingOptions(offset, count),
                        sortOrder
                    )
                }

            is CatalogParams.Live ->
                IxdaDorPagingSource.PagedRequest { offset: Int, count: Int ->
                    client.getPageOfLiveList(
                        catalogParams.categoryId,
                        PagingOptions(offset, count),
                        sortOrder
                    )
                }

            is CatalogParams.Section ->
                IxdaDorPagingSource.PagedRequest { offset: Int, count: Int ->
                    client.getPageOfSectionList(
                        catalogParams.sectionId,
                        PagingOptions(offset, count),
                        sortOrder,
                        sectionLiveEvent
                    )
                }

            is CatalogParams.SectionRound ->
                IxdaDorPagingSource.PagedRequest { offset: Int, count: Int ->
                    client.getPageOfSectionList(
                        catalogParams.sectionId,
                        PagingOptions(offset, count),
                        sortOrder,
                        sectionLiveEvent
                    )
                }
        }

        // A lambda is returned instead of a source because a Paging `PagingSource` cannot be
        // reused after invalidation, so each refresh needs a new instance.
        return {
            IxdaDorPagingSource(request)
        }
    }

}
