package pl.prilatro.obvolor.portal.bookmark

import pl.prilatro.obvolor.portal.managers.FavoritesManager
import pl.prilatro.obvolor.portal.models.Product

/**
 * Data store that holds all bookmark elements.
 *
 * @param onDataChanged callback for observing changes inside data store, called with a copy of the list after each modification
 */
class BookmarksDataStore(
    val onDataChanged: ((List<Product>) -> Unit)? = null,
) {

    /**
     * There is no duplicate check, so adding a product twice stores it twice and count includes
     * both.
     */
    private val productsList = mutableListOf<Product>()

    /**
     * Adds element to the list.
     *
     * @param product [Product] entity
     */
    fun addToList(product: Product) {
        productsList.add(product)
        // The listener receives a copy, so later changes never alter a list it already holds.
        onDataChanged?.invoke(productsList.toList())
    }

    /**
     * Clears whole list.
     */
    fun clearAll() {
        productsList.clear()
        // This fires even when the list was already empty.
        onDataChanged?.invoke(productsList.toList())
    }

    /**
     * Counts elements in list with @param [type].
     *
     * @param [type] of [FavoritesManager.FavouriteType]
     *
     * @return amounts of elements that meet @param [type] criterion
     */
    fun count(type: FavoritesManager.FavouriteType): Int {
        val predicate = createProductPredicate(type)
        return productsList.count(predicate)
    }

    /**
     * Returns all elements from the list with @param [type].
     *
     * @param [type] of [FavoritesManager.FavouriteType]
     *
     * @return elements that meet @param [type] criterion
     */
    fun getListOf(type: FavoritesManager.FavouriteType): List<Product> {
        val predicate = createProductPredicate(type)
        return productsList.filter(predicate)
    }

    /**
     * Removes element with given ID from the list.
     *
     * @param id that distinguishes a bookmark in the list
     */
    fun remove(id: Int) {
        // This removes every product with this ID, not just the first, and it notifies even when
        // nothing matched.
        productsList.removeIf { it.getId() == id }
        onDataChanged?.invoke(productsList.toList())
    }

    /**
     * Full list.
     *
     * @return [List] of bookmarked [Product] objects
     */
    val all: List<Product>
        get() = productsList.toList() // Return just a copy for immutability

    companion object {
        // Vod and Tvod split on isTvod, so a VOD product matches exactly one of them. The other
        // types test separate flags, so one product may match several types or none.
        fun createProductPredicate(type: FavoritesManager.FavouriteType): (Product) -> Boolean {
            return when (type) {
                FavoritesManager.FavouriteType.Vod -> { product ->
                    product.isVod && !product.isTvod
                }
                FavoritesManager.FavouriteType.Tvod -> { product ->
                    product.isVod && product.isTvod
                }
                FavoritesManager.FavouriteType.Series -> { product ->
                    product.isSerial()
                }

                FavoritesManager.FavouriteType.Channel -> { product ->
                    product.isLive
                }

                FavoritesManager.FavouriteType.Clip -> { product ->
                    product.isClip
                }

                FavoritesManager.FavouriteType.EpgProgramme -> { product ->
                    product.isLiveEpgProgramme
                }
            }
        }
    }
}
