/*
 * Keeps the user's bookmarks in step between a remote service, a local bookmark DAO and per-type
 * hash cookies held in a java.net.CookieStore. Add and delete call the remote service first and
 * change the local table only after that call completes. Reads by id or type come only from the
 * local DAO. Each list fetch first looks up its type's hash cookie, sends it with the remote
 * request, then puts each returned item into BookmarkItemDao and inserts BookmarkEntity rows.
 * deleteLocalAllBookmarks clears the table and then the hash cookies, so the cookie-based fetches
 * fail until those cookies are stored again.
 */
package pl.galverex.mobile.amb.data.galverex.service.repo

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.CookieStore
import org.threeten.bp.ZonedDateTime
import pl.galverex.mobile.amb.data.galverex.service.GalverexRemoteService
import pl.galverex.mobile.amb.data.galverex.service.converter.BookmarkConverter
import pl.galverex.mobile.amb.data.galverex.service.database.GalverexModuleDatabase
import pl.galverex.mobile.amb.data.galverex.service.database.dao.BookmarkItemDao
import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity
import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity.Companion.toDomain
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkRequestPojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarksPojo.Companion.toContinueWatchingEntity
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarksPojo.Companion.toEntity
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmark
import pl.galverex.mobile.amb.domain.model.bookmarks.BookmarkRequest
import pl.galverex.mobile.amb.domain.model.bookmarks.Bookmarks
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

/**
 * All three dependencies are injected; the cookie store is both read for hashes and cleared by
 * this class.
 */
class BookmarkRepoImpl(
    private val galverexRemoteService: GalverexRemoteService,
    private val cookieStore: CookieStore,
    private val galverexModuleDatabase: GalverexModuleDatabase
) : BookmarkRepo {

    /**
     * BookmarkTypePojo.valueOf(type.name) runs when this method is called, not on subscribe, so a
     * domain type with no same-named pojo constant throws IllegalArgumentException at once.
     * andThen starts the local insert only after the remote add completes, so a failed request
     * leaves the table unchanged.
     */
    override fun addBookmarkByType(
        type: Bookmark.Type,
        body: BookmarkRequest,
        productType: IxdaDorItem.Type
    ) =
        galverexRemoteService
            .addBookmark(
                BookmarkRequestPojo.toPojo(body),
                BookmarkTypePojo.valueOf(type.name)
            )
            .andThen(
                Completable.fromCallable {
                    // subscribeOn(Schedulers.io()) covers the whole chain, so this insert also
                    // runs on an io thread.
                    galverexModuleDatabase.bookmarkDao().insert(
                        with(BookmarkConverter) { body.toEntity(type, productType) }
                    )
                }
            )
            .subscribeOn(Schedulers.io())

    /**
     * The local rows are removed only after the remote delete completes; on a remote error they
     * stay. The same itemIds list is used for both, with the type matched by name in both enums.
     */
    override fun deleteBookmarkByType(type: Bookmark.Type, itemIds: List<Int>) =
        galverexRemoteService
            .deleteBookmarks(itemIds, BookmarkTypePojo.valueOf(type.name))
            .doOnComplete {
                galverexModuleDatabase.bookmarkDao()
                    .deleteByIds(itemIds, BookmarkEntity.Type.valueOf(type.name))
            }
            .subscribeOn(Schedulers.io())

    /**
     * No scheduler is set here, so the work runs wherever the caller subscribes. Cookies are
     * removed only after deleteAll completes.
     */
    override fun deleteLocalAllBookmarks(): Completable =
        galverexModuleDatabase.bookmarkDao()
            .deleteAll()
            .doOnComplete {
                removeCacheHashes()
            }

    /**
     * The Maybe completes empty when no row matches the id and type, and map is then skipped.
     */
    override fun getBookmarkByItemIdAndType(
        itemId: Int,
        type: Bookmark.Type
    ): Maybe<Bookmark> = galverexModuleDatabase.bookmarkDao()
        .getBookmark(itemId, BookmarkEntity.Type.valueOf(type.name))
        .map {
            it.toDomain()
        }

    /**
     * The DAO Observable can emit more than once, and each emitted list is converted entity by
     * entity.
     */
    override fun getBookmarksByType(type: Bookmark.Type): Observable<List<Bookmark>> =
        galverexModuleDatabase.bookmarkDao()
            .getBookmarksByType(BookmarkEntity.Type.valueOf(type.name))
            .map {
                it.map {
                    it.toDomain()
                }
            }

    /**
     * The hash is read when this method is called, not on subscribe; with no WATCHED cookie a
     * failing Single is returned and no request is made. Here the response is converted before
     * caching, so the cached values come from the converted Bookmarks.
     */
    override fun getContinueWatching(): Single<Bookmarks> =
        getCookieHash(Bookmark.Type.WATCHED)
            ?.let { hash ->
                galverexRemoteService.getContinueWatchingBookmarks(hash)
                    .subscribeOn(Schedulers.io())
                    .map {
                        toEntity(it)
                    }
                    .doOnSuccess {
                        // Every non-null item is handed to BookmarkItemDao before the rows are
                        // inserted.
                        it.items.mapNotNull { it.item }.forEach {
                            BookmarkItemDao.setItem(it)
                        }

                        galverexModuleDatabase.bookmarkDao()
                            .insertAllSync(
                                it.items.map {
                                    // Each entry needs a non-null item, because item!! throws and
                                    // RxJava then signals that exception as the Single's error. A
                                    // missing modifiedAt is stored as the current time.
                                    BookmarkEntity(
                                        it.item!!.id,
                                        BookmarkEntity.Type.WATCHED,
                                        it.playTime,
                                        it.item.type,
                                        it.watchedAt,
                                        it.modifiedAt ?: ZonedDateTime.now()
                                    )
                                }
                            )
                    }
            }
            ?: Single.error<Bookmarks>(IllegalStateException("No cookie hash for watched"))

    /**
     * Unlike the other fetches, this one needs no cookie hash and sets no scheduler. It stores the
     * returned entries as WATCHED rows, like getContinueWatching.
     */
    override fun getContinueWatchingEpisode(seasonId: Int): Maybe<Bookmarks> =
        galverexRemoteService.getContinueWatchingEpisode(seasonId)
            .map {
                toContinueWatchingEntity(it)
            }
            .doOnSuccess {
                it.items.mapNotNull { it.item }.forEach {
                    BookmarkItemDao.setItem(it)
                }

                galverexModuleDatabase.bookmarkDao()
                    .insertAllSync(
                        it.items.map {
                            BookmarkEntity(
                                it.item!!.id,
                                BookmarkEntity.Type.WATCHED,
                                it.playTime,
                                it.item.type,
                                it.watchedAt,
                                it.modifiedAt ?: ZonedDateTime.now()
                            )
                        }
                    )
            }

    /**
     * Maps the four known types to their cookie names; any other type gives null, and callers turn
     * that into an error Single. For example WATCHED looks up "cookie_hash_watched".
     */
    private fun getCookieHash(type: Bookmark.Type): String? {
        val cookieName = when (type) {
            Bookmark.Type.RATING -> COOKIE_HASH_RATING
            Bookmark.Type.FAVOURITE -> COOKIE_HASH_FAVOURITE
            Bookmark.Type.WATCHED -> COOKIE_HASH_WATCHED
            Bookmark.Type.REMINDER -> COOKIE_HASH_REMINDER
            else -> return null
        }

        // The first cookie with a matching name wins, searched across every URI in the store.
        val cookie = cookieStore
            .cookies
            .firstOrNull { it.name == cookieName }

        return cookie?.value
    }

    /**
     * Only cookies whose name equals one of the hash cookie names exactly are removed, across all
     * stored URIs.
     */
    private fun removeCacheHashes() =
        cookieStore.urIs.forEach { uri ->
            cookieStore[uri]
                .filter { cookie ->
                    listOf(COOKIE_HASH_RATING, COOKIE_HASH_FAVOURITE, COOKIE_HASH_WATCHED, COOKIE_HASH_REMINDER)
                        .find { name -> cookie.name == name } != null
                }
                .forEach { cookie ->
                    cookieStore.remove(uri, cookie)
                }
        }

    /**
     * Here caching runs on the raw response before toEntity, and modifiedAt is stored as received,
     * with no current-time default.
     */
    override fun getFavouritesBookmarks(): Single<Bookmarks> =
        getCookieHash(Bookmark.Type.FAVOURITE)
            ?.let { hash ->
                galverexRemoteService.getBookmarksByType(BookmarkTypePojo.FAVOURITE, hash)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        // Items are stored in BookmarkItemDao before the rows, as in the other
                        // fetches.
                        it.items.mapNotNull { it.item }.forEach {
                            BookmarkItemDao.setItem(it)
                        }

                        galverexModuleDatabase.bookmarkDao()
                            .insertAllSync(
                                it.items.map {
                                    // The same item!! rule applies, with each row stored as
                                    // FAVOURITE.
                                    BookmarkEntity(
                                        it.item!!.id,
                                        BookmarkEntity.Type.FAVOURITE,
                                        it.playTime,
                                        it.item.type,
                                        it.watchedAt,
                                        it.modifiedAt
                                    )
                                }
                            )
                    }
                    .map {
                        toEntity(it)
                    }
            }
            ?: Single.error<Bookmarks>(IllegalStateException("No cookie hash for favourites"))

    /**
     * Same order as favourites: the raw response is cached first and then converted.
     */
    override fun getRating(): Single<Bookmarks> =
        getCookieHash(Bookmark.Type.RATING)
            ?.let { hash ->
                galverexRemoteService.getBookmarksByType(BookmarkTypePojo.RATING, hash)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        it.items.mapNotNull { it.item }.forEach {
                            BookmarkItemDao.setItem(it)
                        }

                        // Unlike favourites, a null modifiedAt is replaced with the current time.
                        galverexModuleDatabase.bookmarkDao()
                            .insertAllSync(
                                it.items.map {
                                    BookmarkEntity(
                                        it.item!!.id,
                                        BookmarkEntity.Type.RATING,
                                        it.playTime,
                                        it.item.type,
                                        it.watchedAt,
                                        it.modifiedAt ?: ZonedDateTime.now()
                                    )
                                }
                            )
                    }
                    .map {
                        toEntity(it)
                    }
            }
            ?: Single.error<Bookmarks>(IllegalStateException("No cookie hash for rating"))

    /**
     * Converts before caching, like getContinueWatching, but keeps modifiedAt as received with no
     * default.
     */
    override fun getRemindersBookmarks(): Single<Bookmarks> =
        getCookieHash(Bookmark.Type.REMINDER)
            ?.let { hash ->
                galverexRemoteService.getBookmarksByType(BookmarkTypePojo.REMINDER, hash)
                    .subscribeOn(Schedulers.io())
                    .map {
                        toEntity(it)
                    }
                    .doOnSuccess {
                        it.items.mapNotNull { it.item }.forEach {
                            BookmarkItemDao.setItem(it)
                        }

                        // Rows are written with the REMINDER entity type, whatever type the
                        // response carries.
                        galverexModuleDatabase.bookmarkDao()
                            .insertAllSync(
                                it.items.map {
                                    BookmarkEntity(
                                        it.item!!.id,
                                        BookmarkEntity.Type.REMINDER,
                                        it.playTime,
                                        it.item.type,
                                        it.watchedAt,
                                        it.modifiedAt
                                    )
                                }
                            )
                    }
            }
            ?: Single.error<Bookmarks>(IllegalStateException("No cookie hash for reminders"))

    /**
     * Same request and stored WATCHED type as getContinueWatching, but conversion happens after
     * caching.
     */
    override fun getWatchedBookmarks(): Single<Bookmarks> =
        getCookieHash(Bookmark.Type.WATCHED)
            ?.let { hash ->
                galverexRemoteService.getContinueWatchingBookmarks(hash)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        it.items.mapNotNull { it.item }.forEach {
                            BookmarkItemDao.setItem(it)
                        }

                        galverexModuleDatabase.bookmarkDao()
                            .insertAllSync(
                                it.items.map {
                                    BookmarkEntity(
                                        it.item!!.id,
                                        BookmarkEntity.Type.WATCHED,
                                        it.playTime,
                                        it.item.type,
                                        it.watchedAt,
                                        it.modifiedAt ?: ZonedDateTime.now()
                                    )
                                }
                            )
                    }
                    .map {
                        toEntity(it)
                    }
            }
            ?: Single.error<Bookmarks>(IllegalStateException("No cookie hash for watched"))

    /**
     * These names are shared by getCookieHash for lookup and removeCacheHashes for clearing, so a
     * rename must match the cookie names stored by other code.
     */
    companion object {
        const val COOKIE_HASH_RATING = "cookie_hash_rating"
        const val COOKIE_HASH_FAVOURITE = "cookie_hash_favourite"
        const val COOKIE_HASH_WATCHED = "cookie_hash_watched"
        const val COOKIE_HASH_REMINDER = "cookie_hash_reminder"
    }
}
