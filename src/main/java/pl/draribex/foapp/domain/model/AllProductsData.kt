/*
 * Holds one category's products with their count, name, label and id. The companion's empty gives
 * zero items, a count of 0 and blank strings; the class is deprecated in favour of Page and
 * PageMetadata.
 */
package pl.draribex.foapp.domain.model

import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

@Deprecated(message = "use Page and PageMetadata")
data class AllProductsData(
        val allProductsCount: Int,
        val allProducts: List<IxdaDorItem>,
        val categoryName: String,
        val categoryLabel: String,
        val categoryId: String
)
{
    companion object {
        val empty = AllProductsData(
                0,
                emptyList(),
                "",
                "",
                ""
        )
    }
}
