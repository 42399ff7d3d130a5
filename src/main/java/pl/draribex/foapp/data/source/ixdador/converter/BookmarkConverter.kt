/*
 * Turns server bookmarks into database rows and database rows into domain bookmarks, with an item
 * cache in between. A row keeps only the product id and type. The full item is written to
 * BookmarkItemDao whenever a row is built here, and entityToDomain reads it back by that key. Rows
 * must therefore pass through this object before they are converted back, or the lookup fails.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import java.util.NoSuchElementException

import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.db.dao.BookmarkItemDao
import pl.draribex.foapp.data.source.ixdador.db.model.BookmarkEntity
import pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark.BookmarkPojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.utils.zonedDateTimeMIN

object BookmarkConverter {
    /**
     * Returns null when the pojo has no item or IxdaDorItemConverter yields none. The item is
     * cached before bookmarkType.toEntity() runs, so a pojo type with no entity counterpart throws
     * IllegalArgumentException after the item is already stored.
     */
    fun pojoToEntityWithType(pojoModel: BookmarkPojo, bookmarkType: BookmarkTypePojo): BookmarkEntity? {
        val rgItemPojo = pojoModel.item
        return if (rgItemPojo != null) {
            IxdaDorItemConverter.pojoToDomain(rgItemPojo)?.let { domain ->
                BookmarkItemDao.setItem(domain)

                BookmarkEntity(
                    productId = domain.id,
                    productType = domain.type,
                    bookmarkType = bookmarkType.toEntity(),
                    playTime = pojoModel.playTime ?: 0,
                    watchedAt = pojoModel.watchedAt,
                    modifiedAt = pojoModel.modifiedAt ?: zonedDateTimeMIN
                )
            }
        } else {
            null
        }
    }

    /**
     * Unlike the pojo path, playTime may stay null, watchedAt is always null and modifiedAt is the
     * current server time. REMINDER throws in toEntity after the item has been cached.
     */
    fun composeBookmarkEntity(item: IxdaDorItem, bookmarkType: Bookmark.Type, watchTime: Int? = null): BookmarkEntity {
        BookmarkItemDao.setItem(item)

        return BookmarkEntity(
            productId = item.id,
            productType = item.type,
            bookmarkType = bookmarkType.toEntity(),
            playTime = watchTime,
            watchedAt = null,
            modifiedAt = ServerTime.asZonedDateTime()
        )
    }

    /**
     * Pojos that yield null are skipped, but a type exception still aborts the whole list.
     */
    fun pojoListToEntityList(pojoModelList: List<BookmarkPojo>, type: BookmarkTypePojo): List<BookmarkEntity> =
        pojoModelList.mapNotNull { pojoToEntityWithType(it, type) }

    fun entityToDomain(entityModel: BookmarkEntity): Bookmark {
        return Bookmark(
            item = BookmarkItemDao.getItem(
                IxdaDorItem.Key(
                    entityModel.productId,
                    entityModel.productType
                )
            ) ?: throw NoSuchElementException("IxdaDor item for product id=${entityModel.productId} type=${entityModel.productType} is not in cache (yet?)"),
            bookmarkType = entityModel.bookmarkType.toDomain(),
            playTime = entityModel.playTime ?: 0,
            watchedAt = entityModel.watchedAt,
            modifiedAt = entityModel.modifiedAt
        )
    }

    /**
     * Any failing entry empties the whole result. For example, with three rows where only the
     * second item is not cached, the result is an empty list, not the other two.
     */
    fun entityListToDomainList(entityModelList: List<BookmarkEntity>): List<Bookmark> =
        try {
            entityModelList.map { entityToDomain(it) }
        } catch (e: Throwable) {
            // This exception can be thrown if the bookmark item is not in cache yet.
            emptyList()
        }
}
