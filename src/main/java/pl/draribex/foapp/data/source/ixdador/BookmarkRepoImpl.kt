/*
 * Bookmark storage that pairs a remote service with a local database table and keeps per-type
 * server cache hashes in cookies. Writes go to the remote service first and then to the local DAO,
 * and are skipped remotely only for watched deletions or a profile with id -12. Reads come only
 * from the database. updateBookmarks pulls the watched, favourite and rating lists from the server
 * and replaces the whole table. The cookie hashes are sent with those fetches, and are cleared by
 * invalidateBookmarks, or by updateBookmarks when forced, so the next fetch sends no hash.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import java.net.CookieStore

import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.BookmarkConverter
import pl.draribex.foapp.data.source.ixdador.converter.toEntity
import pl.draribex.foapp.data.source.ixdador.converter.toPojo
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.model.BookmarkEntity
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark.BookmarkRequestBody
import pl.draribex.foapp.domain.model.Bookmark
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.BookmarkRepo
import pl.draribex.foapp.domain.repo.ProfileRepo
import pl.draribex.foapp.domain.repo.StyleRepo

import timber.log.Timber

class BookmarkRepoImpl(
    val ixdaDorDatabase: IxdaDorDatabase,
    val ixdaDorRemoteService: IxdaDorRemoteService,
    val cookieStore: CookieStore,
    private val profileRepo: ProfileRepo,
    private val styleRepo: StyleRepo
) : BookmarkRepo {
    /**
     * Cookie names whose values getBookmarksFromServer sends as the hash for each bookmark type,
     * and which removeCacheHashes deletes.
     */
    companion object {
        const val COOKIE_HASH_WATCHED: String = "cache_bookmark_watched"
        const val COOKIE_HASH_FAVORITE: String = "cache_bookmark_favourite"
        const val COOKIE_HASH_RATING: String = "cache_bookmark_rating"
    }

    override fun deleteBookmark(id: Int, type: Bookmark.Type): Completable {
        Timber.d("deleteBookmark $id ${type.name}")
        // filter turns the Single into a Maybe, so a profile with id -12 completes empty and skips
        // the remote call, but the local delete after andThen still runs. A remote error stops the
        // chain before the local delete.
        return profileRepo
            .trackCurrentProfile()
            .firstOrError()
            .filter { it.id != -12 }
            .flatMapCompletable { profile ->
                // watched items are only removed locally
                Completable
                    .defer {
                        // Every type except WATCHED is deleted on the server first.
                        if (type != Bookmark.Type.WATCHED)
                            ixdaDorRemoteService.deleteBookmark(
                                id,
                                type.name,
                                profile.id,
                                profile.token
                            )
                        else Completable.complete()
                    }
            }
            .mapNetworkExceptions()
            .andThen(ixdaDorDatabase.bookmarkDao().delete(id, type.toEntity()))
            .subscribeOn(Schedulers.io())
    }

    override fun getBookmarkByIdAndType(id: Int, type: Bookmark.Type): Single<Bookmark> {
        Timber.d("getBookmarkByIdAndType $id $type")
        return ixdaDorDatabase.bookmarkDao().getBookmark(id, type.toEntity())
            .subscribeOn(Schedulers.io())
            .map { BookmarkConverter.entityToDomain(it) }
    }

    /**
     * Any error from the DAO, including a missing row, yields 0 instead of failing.
     */
    override fun getPlayTimeById(id: Int): Single<Int> {
        return ixdaDorDatabase.bookmarkDao().getPlayTime(id)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { 0 }
    }

    override fun invalidateBookmarks(): Completable {
        Timber.d("invalidateBookmarks()")
        // Hashes are removed only after the table is emptied, so the next update asks the server
        // without a hash.
        return ixdaDorDatabase.bookmarkDao().deleteAll()
            .doOnComplete { removeCacheHashes() }
            .subscribeOn(Schedulers.io())
    }

    override fun postBookmark(
        item: IxdaDorItem,
        bookmarkType: Bookmark.Type,
        playTime: Int?
    ): Completable {
        Timber.d("postBookmark id=${item.id} type=${item.type} playTime=$playTime || $bookmarkType")
        // Same pattern as deleteBookmark: for profile id -12 the remote post is skipped but the
        // entity is still inserted locally, while a remote failure prevents the insert.
        return profileRepo.trackCurrentProfile()
            .firstOrError()
            .filter { it.id != -12 }
            .flatMapCompletable { profile ->
                Completable
                    .defer {
                        ixdaDorRemoteService.postBookmark(
                            BookmarkRequestBody(item.id, profile, playTime),
                            bookmarkType.name
                        )
                    }
            }
            .mapNetworkExceptions()
            .andThen(
                ixdaDorDatabase.bookmarkDao()
                    .insert(BookmarkConverter.composeBookmarkEntity(
                        item,
                        bookmarkType,
                        playTime
                    ))
            )
            .subscribeOn(Schedulers.io())
    }

    override fun trackBookmarksByType(type: Bookmark.Type): Observable<List<Bookmark>> {
        Timber.d("trackBookmarksByType $type")

        return ixdaDorDatabase
            .bookmarkDao()
            .trackBookmarks(type.toEntity())
            .subscribeOn(Schedulers.io())
            .map { BookmarkConverter.entityListToDomainList(it) }
            .distinctUntilChanged()
    }

    override fun trackIsInBookmarks(id: Int, type: Bookmark.Type): Observable<Boolean> {
        Timber.d("isInBookmarks $id ${type.name}")
        return ixdaDorDatabase.bookmarkDao()
            .trackHasBookmark(id, type.toEntity())
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .onErrorReturn { false }
    }

    override fun updateBookmarks(forceUpdate:  Boolean): Completable {
        Timber.d("updateBookmarks()")

        return Completable.fromCallable {
        // Clearing the hashes first makes each of the three fetches below send a null hash.
        if (forceUpdate) removeCacheHashes()
        }.andThen(

            Singles.zip(
                getBookmarksFromServer(Bookmark.Type.WATCHED),
                getBookmarksFromServer(Bookmark.Type.FAVOURITE),
                getBookmarksFromServer(Bookmark.Type.RATING)
            ) { watched, favourite, rating -> watched + favourite + rating }
            .flatMapCompletable {
                Timber.d("updateBookmarks() size=${it.size}")
                // The table is swapped for the combined list in one call, dropping local rows not
                // returned by the server.
                Completable.fromCallable { ixdaDorDatabase.bookmarkDao().replaceAllSync(it) } }
        ).subscribeOn(Schedulers.io())

    }

    /**
     * True if the current profile is a kid profile or the style repo forces kid mode, each read
     * once from its first emission.
     */
    private fun isKidsMode(): Single<Boolean> {
        return Singles.zip(
            profileRepo
                .trackCurrentProfile()
                .firstOrError()
                .map { it.isKid },
            styleRepo
                .trackForceKidMode()
                .firstOrError()
        ) { isKid, forceKidMode -> isKid || forceKidMode }
    }

    private fun getBookmarksFromServer(
        bookmarkType: Bookmark.Type
    ): Single<List<BookmarkEntity>> = isKidsMode()
        .flatMap { kidsOrNull ->

            val kidsMode: Boolean? = if (kidsOrNull) true else null
            val cacheHashOrNull: String? = getCacheHash(bookmarkType)

            Timber.d("updateBookmarks() $bookmarkType hash=$cacheHashOrNull kids=$kidsOrNull")

            ixdaDorRemoteService
                .getBookmarksByType(
                    type = bookmarkType.toPojo().name,
                    hash = cacheHashOrNull,
                    kids = kidsMode
                )
        }
        .mapNetworkExceptions()
        .map { BookmarkConverter.pojoListToEntityList(it.items, it.type) }
        .doOnSuccess { Timber.d("getBookmarksFromServer() $bookmarkType size=${it.size}") }
        .subscribeOn(Schedulers.io())

    private fun getCacheHash(t: Bookmark.Type): String? {
        // Types other than the three listed have no cookie and yield no hash.
        val cookieHash = when (t) {
            Bookmark.Type.WATCHED -> COOKIE_HASH_WATCHED
            Bookmark.Type.FAVOURITE -> COOKIE_HASH_FAVORITE
            Bookmark.Type.RATING -> COOKIE_HASH_RATING
            else -> return null
        }

        // Searches the cookies of every URI and takes the first with a matching name.
        return cookieStore.cookies.firstOrNull { it.name == cookieHash }?.value
    }

    private fun removeCacheHashes() {
        // Cookies are removed per URI, matching the same three names used by getCacheHash.
        cookieStore.urIs.forEach { uri ->
            cookieStore[uri].filter {
                it.name == COOKIE_HASH_WATCHED ||
                        it.name == COOKIE_HASH_FAVORITE ||
                        it.name == COOKIE_HASH_RATING
            }.forEach {
                cookieStore.remove(uri, it)
            }
        }
    }
}
