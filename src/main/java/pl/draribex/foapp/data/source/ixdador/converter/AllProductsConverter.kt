/*
 * Builds the domain AllProductsData from one fetched page by converting each raw item and copying
 * the category name, label and id from the request that produced the page.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page.PagePojo
import pl.draribex.foapp.domain.model.AllProductsData
import pl.draribex.foapp.domain.model.AllProductsRequest

object AllProductsConverter : Converter<AllProductsData, Nothing, PagePojo> {
    fun pojoToDomain(
        pojoModel: PagePojo,
        allProductsRequest: AllProductsRequest
    ): AllProductsData {
        // A null items list becomes an empty list, so a page with no items and no meta reports a
        // total count of 0.
        val items = pojoModel.items
            ?.map { IxdaDorItemConverter.pojoToDomain(it) }
            .orEmpty()
        // Falls back to the number of returned items when the page metadata has no total count
        return AllProductsData(
            pojoModel.meta?.totalCount ?: items.size,
            items,
            allProductsRequest.categoryName,
            allProductsRequest.categoryLabel,
            allProductsRequest.categoryId
        )
    }
}
