package pl.galverex.mobile.amb.data.galverex.service.database.dao

import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem

/**
 * In-memory store of IxdaDorItems, keyed by item id and type.
 */
object BookmarkItemDao {
    /**
     * Nothing here is persisted. The map is empty at process start until setItem fills it.
     */
    private val items = HashMap<IxdaDorItem.Key, IxdaDorItem>()

    fun getItem(key: IxdaDorItem.Key): IxdaDorItem? = items[key]

    fun setItem(item: IxdaDorItem) {
        // An item with the same id and type replaces the earlier one.
        items[IxdaDorItem.Key(item.id, item.type)] = item
    }
}
