/*
 * Declares the Retrofit calls for a subscriber's bookmarks and for item logos, each returning an
 * RxJava type that sends the request when subscribed. The bookmark lookups take a hash query
 * value, and the by-type lookup also takes a bookmark type. Adding a bookmark sends it as the
 * request body. Reads emit parsed models, while add and delete report only completion or error.
 */
package pl.galverex.mobile.amb.data.galverex.service

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkRequestPojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarkTypePojo
import pl.galverex.mobile.amb.data.galverex.service.model.bookmarks.BookmarksPojo
import pl.galverex.mobile.amb.data.galverex.service.model.images.LogoPojo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GalverexRemoteService {

    @GET("/subscribers/bookmarks")
    fun getBookmarksByType(
        @Query("type") type: BookmarkTypePojo,
        @Query("hash") hash: String
    )
            : Single<BookmarksPojo>

    @GET("/subscribers/bookmarks/continue/watching/{serialId}")
    fun getContinueWatchingEpisode(@Path("serialId") serialId: Int): Maybe<BookmarksPojo>

    @GET("/subscribers/bookmarks/continue/watching")
    fun getContinueWatchingBookmarks(@Query("hash") hash: String): Single<BookmarksPojo>

    @POST("/subscribers/bookmarks")
    fun addBookmark(@Body bookmark: BookmarkRequestPojo, @Query("type") type: BookmarkTypePojo)
            : Completable

    /**
     * Retrofit repeats a List query parameter, sending one itemId pair for each id.
     */
    @DELETE("/subscribers/bookmarks")
    fun deleteBookmarks(
        @Query("itemId") itemIds: List<Int>,
        @Query("type") type: BookmarkTypePojo
    ): Completable

    @GET("items/logos")
    fun getLogos(): Single<List<LogoPojo>>

}
