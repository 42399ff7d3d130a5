/*
 * Turns a paged response object into a domain Page, converting its entries through
 * IxdaDorItemConverter and copying the paging metadata.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page.PagePojo
import pl.draribex.foapp.domain.model.pagging.Page
import pl.draribex.foapp.domain.model.pagging.PageMetadata
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

object PageConverter : Converter<Page<IxdaDorItem>, Nothing, PagePojo> {

    override fun pojoToDomain(pojoModel: PagePojo): Page<IxdaDorItem> {
        // A missing item list yields an empty page rather than failing.
        val items = IxdaDorItemConverter.pojoListToDomainList(pojoModel.items ?: emptyList())
        // A missing meta block or any missing field becomes 0, so no meta gives firstResult,
        // maxResults and totalCount all 0.
        val pageMetadata = PageMetadata(
            firstResult = pojoModel.meta?.firstResult ?: 0,
            maxResults = pojoModel.meta?.maxResults ?: 0,
            totalCount = pojoModel.meta?.totalCount ?: 0
        )
        return Page(items, pageMetadata)
    }
}
