/*
 * Declares the Retrofit HTTP API that the data layer uses to reach the backend: agreements, login
 * and registration, profiles, catalogue sections, VOD and live content, playback sessions,
 * bookmarks, payments and search. Retrofit builds a proxy from this interface, and each method
 * call produces a deferred RxJava request that runs only when subscribed. Plain-typed results are
 * deserialized and emit an error on non-2xx HTTP codes, while methods wrapping `Response` hand
 * back the status and headers for the caller to inspect. Relative paths resolve under the
 * configured base URL, and paths starting with a slash resolve from the host root.
 */
package pl.draribex.foapp.data.source.ixdador.service

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.AdultPinPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.CaptchaTypePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.ItemPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.MenuItemPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfileAvatarPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.agreement.AgreementPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.agreement.MainAgreementsIdsPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.ApiInfoPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark.BookmarkRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.bookmark.BookmarksPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.CategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.SubCategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.document.DocumentPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.document.SearchDocumentPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginTokenPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.BirthDateRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.GenderRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.PasswordChangeBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.PasswordResetByTokenBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.onboarding.RegisterRequestBody
import pl.draribex.foapp.data.source.ixdador.service.pojo.payment.PaymentsPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.PlayerConfigPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.playback.preview.PlaybackPreviewPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.playlist.ProductPlayListPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.page.PagePojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.search.SearchProgrammeResultPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.search.SearchResultPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.upsell.UpsellPojo
import pl.draribex.foapp.domain.model.AdultPin
import pl.draribex.foapp.domain.model.MsisdnData
import pl.draribex.foapp.domain.model.agreement.AgreementsGroupType
import pl.draribex.foapp.domain.model.payment.PaymentBody
import pl.draribex.foapp.domain.model.subscriber.Otc
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Several methods share one endpoint and differ only in query parameters or the type the body is
 * deserialized into, so the converter must match whatever shape the server returns for those
 * arguments.
 */
interface IxdaDorRemoteService {

    /**
     * Wrapping in `Response` means a non-2xx status still succeeds, so callers must check
     * `isSuccessful` or the code themselves.
     */
    @GET("info")
    fun getApiInfo(): Single<Response<ApiInfoPojo>>

    /**
     * The leading slash makes Retrofit ignore any path segment of the base URL and resolve this
     * from the host root, unlike the relative paths around it.
     */
    @GET("/api/documents/contact")
    fun getHelpAndContactDocument(): Single<DocumentPojo>

    @GET("documents/search/content")
    fun getSearchDocument(): Single<SearchDocumentPojo>

    /**
     * The enum is turned into the path segment by Retrofit's string conversion. Because `reload`
     * has a Kotlin default, Kotlin callers always send it, for example `reload=false`. The raw
     * `ResponseBody` must be consumed or closed by the caller to release the connection.
     */
    @GET("captcha/{type}")
    fun getCaptcha(
            @Path("type") type: CaptchaTypePojo,
            @Query("reload") reload: Boolean = false
    ): Single<Response<ResponseBody>>

    @PUT("subscribers/httpsession")
    fun putHttpSession(): Observable<HttpSessionPojo>

    @GET("subscribers/profiles/avatars")
    fun getAvatars(): Observable<List<ProfileAvatarPojo>>

    /**
     * A null `group` drops the `group` query parameter entirely rather than sending an empty
     * value.
     */
    @GET("/api/subscribers/agreements")
    fun getAgreements(@Query("group") group: AgreementsGroupType?): Single<List<AgreementPojo>>

    /**
     * Absolute path like the other agreement calls, so it resolves from the host root.
     */
    @GET("/api/subscribers/agreements/{id}")
    fun getAgreementById(@Path("id") id: Int): Single<AgreementPojo>

    /**
     * `Completable` discards any response body and only signals success or an HTTP or network
     * error.
     */
    @POST("payments/msisdn")
    fun providePhoneNumber(@Body data: MsisdnData): Completable

    @PUT("subscribers/devices/otc")
    fun addTvDevice(@Body otc: Otc): Completable

    @GET("/api/documents/agreement-tenant/content")
    fun getMainAgreementsIds(): Single<MainAgreementsIdsPojo>

    @POST("subscribers/login")
    fun postSubscriberLogin(@Body subscriberLogin: LoginRequestBody): Single<SubscriberDetailPojo>

    @POST("subscribers/logout")
    fun postSubscriberLogout(): Completable

    @POST("subscribers/register")
    fun register(@Body subscriberRegister: RegisterRequestBody): Completable

    @PUT("subscribers/password")
    fun passwordChange(@Body subscriberPasswordChange: PasswordChangeBody): Completable

    @GET("subscribers/detail")
    fun getSubscriberDetail(): Single<SubscriberDetailPojo>

    /**
     * Unlike `passwordChange`, this returns subscriber details on success, so a reset by token
     * yields account data in the same call.
     */
    @PUT("subscribers/password/reset/token")
    fun passwordResetByToken(@Body passwordResetByTokenBody: PasswordResetByTokenBody): Single<SubscriberDetailPojo>

    /**
     * Both this GET and the HEAD below hit the same path. The HEAD form must use `Void` because
     * Retrofit allows no body type for HEAD, and `Response` exposes the status and headers.
     */
    @GET("subscribers/products/available")
    fun getAvailableProducts(): Single<List<Int>>

    @HEAD("subscribers/products/available")
    fun headAvailableProducts(): Single<Response<Void>>

    @Deprecated("Use [getPlaylistFromUrl]")
    @GET("products/{id}/{mediaType}/playlist")
    fun getPlaylist(
            @Path("id") id: Int,
            @Path("mediaType") mediaType: String,
            @Query("videoType") videoType: String
    ): Single<ProductPlayListPojo>

    @GET
    fun getPlaylistFromUrl(@Url url: String): Single<ProductPlayListPojo>

    /**
     * Path values are percent-encoded, so a session id containing `/` stays inside one segment.
     */
    @PUT("products/videosessions/{videoSessionId}")
    fun putVideoSessionId(@Path("videoSessionId") videoSessionId: String): Completable

    @PUT
    fun putVideoSessionToProlongUrl(@Url prolongUrl: String): Completable

    @DELETE("products/videosessions/{videoSessionId}")
    fun deleteVideoSessionId(@Path("videoSessionId") videoSessionId: String): Completable

    @DELETE
    fun deleteVideoSessionToProlongUrl(@Url prolongUrl: String): Completable

    @GET
    fun getPlaybackPreview(@Url previewUrl: String): Single<PlaybackPreviewPojo>

    /**
     * A list query repeats the key for each element, for example `["a","b"]` becomes
     * `channel[]=a&channel[]=b`. An empty list sends no `channel[]` parameter.
     */
    @GET("subscribers/payments")
    fun getPaymentsForPaymentChannels(
            @Query("channel[]") paymentChannels: List<String>
    ): Single<PaymentsPojo>

    @GET("items/{id}")
    fun getItem(@Path("id") id: Int): Single<ItemPojo>

    @POST("subscribers/login/token")
    fun getLoginToken(): Single<LoginTokenPojo>

    /**
     * Four values go into the request: three path segments plus the JSON body, and all are
     * required for the URL to be built.
     */
    @POST("payments/products/{productId}/schedules/{scheduleId}/channels/{channel}")
    fun makePayment(
            @Path("productId") productId: Int,
            @Path("scheduleId") scheduleId: Int,
            @Path("channel") channel: String,
            @Body paymentBody: PaymentBody
    ): Completable

    @POST("subscribers/adult/pin")
    fun verifyAdultPin(@Body adultPin: AdultPin): Completable

    /**
     * `Observable<Response<...>>` emits a single item and completes. A non-2xx status arrives as a
     * normal emission, not an error.
     */
    @PUT("subscribers/adult/pin")
    fun changeAdultPin(): Observable<Response<AdultPinPojo>>

    /**
     * Returns the raw body without conversion, leaving parsing and closing to the caller.
     */
    @GET("documents/about/content")
    fun getAbout(): Single<ResponseBody>

    /**
     * This and the next three methods call the same section endpoint. Which one to use depends on
     * whether the caller expects categories or items back and whether it filters by category id.
     */
    @GET("products/sections/v2/{sectionName}")
    fun getSectionsByCategoryLabel(
            @Path("sectionName") categoryLabel: String,
            @Query("recommendations") recommendations: Boolean
    ): Observable<List<CategoryPojo>>

    @GET("products/sections/v2/{sectionName}")
    fun getSectionsByLabel(
            @Path("sectionName") sectionLabel: String,
            @Query("recommendations") recommendations: Boolean
    ): Observable<List<IxdaDorItemPojo>>

    @GET("products/sections/v2/{sectionName}")
    fun getSectionsByLabelAndCategoryId(
            @Path("sectionName") sectionLabel: String,
            @Query("categoryId") categoryId: Int,
            @Query("recommendations") recommendations: Boolean
    ): Observable<List<CategoryPojo>>

    /**
     * Here `categoryId` is a nullable string. When it is null the filter is left out and the whole
     * section is requested.
     */
    @GET("products/sections/v2/{sectionName}")
    fun getCatalogByLabelAndId(
            @Path("sectionName") sectionLabel: String,
            @Query("categoryId") categoryId: String?,
            @Query("recommendations") recommendations: Boolean
    ): Observable<List<IxdaDorItemPojo>>

    @GET("products/categories/{categoryId}")
    fun getCategoryById(@Path("categoryId") categoryId: Int): Single<CategoryPojo>

    /**
     * Same path as `getCategoriesByType` and `getAllCategories`. The query parameters chosen and
     * the declared result type select which view is decoded.
     */
    @GET("items/categories")
    fun getCategories(@Query("mainCategoryId") mainCategoryId: Int): Observable<List<SubCategoryPojo>>

    @GET("items/categories")
    fun getCategoriesByType(
            @Query("itemType") itemType: String,
            @Query("kids") kidsAllowed: Boolean
    ): Observable<List<SubCategoryPojo>>

    @GET("items/categories/{label}")
    fun getCategoriesByLabel(@Path("label") label: String): Observable<List<SubCategoryPojo>>

    @GET("items/categories")
    fun getAllCategories(): Observable<List<MainCategoryPojo>>

    @GET("documents/{type}/content")
    fun getMenu(@Path("type") menuLabel: String): Single<List<MenuItemPojo>>

    /**
     * Paging is by offset: `firstResult=40, maxResults=20` asks for items 41 to 60. Any of the
     * three nullable parameters that is null is omitted from the URL.
     */
    @GET("products/vods")
    fun getAllVods(
            @Query("firstResult") firstResult: Int,
            @Query("maxResults") maxResults: Int,
            @Query("categoryId[]") categoryId: String?,
            @Query("sort") sort: String?,
            @Query("order") order: String?
    ): Observable<PagePojo>

    @GET("products/lives")
    fun getAllLives(): Observable<List<IxdaDorItemPojo>>

    /**
     * Live ids repeat as `liveId[]` entries. The time bounds are passed through as strings, so the
     * caller formats them as the server expects.
     */
    @GET("products/lives/programmes")
    fun getLiveProgrammesList(
            @Query("liveId[]") liveIds: List<Int>,
            @Query("since") fromMillis: String,
            @Query("till") toMillis: String
    ): Single<List<IxdaDorItemPojo>>

    /**
     * `dai` is always sent as `true` or `false` because the parameter is non-null.
     */
    @GET("products/{productId}/{mediaType}/player/configuration")
    fun getPlayerConfiguration(
            @Path("productId") productId: Int,
            @Path("mediaType") mediaType: String,
            @Query("videoType") videoType: String,
            @Query("dai") dai: Boolean
    ): Single<PlayerConfigPojo>

    @GET("products/vods")
    fun getVods(@Query("startsWith") startsWith: String = ""): Single<PagePojo>

    @GET("products/vods/characters")
    fun getVodIndexCharacters(): Single<List<String>>

    @GET("products/vods/{id}/recommendations")
    fun getVodRecommendations(@Path("id") productId: Int): Single<List<IxdaDorItemPojo>>

    /**
     * Without an explicit `maxResults`, Kotlin callers request 5 related items.
     */
    @GET("products/{productId}/related/{itemType}")
    fun getClips(
            @Path("productId") productId: Int,
            @Path("itemType") contentType: String,
            @Query("maxResults") maxResults: Int = 5
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/vods/{id}/serials/recommendations")
    fun getVodSerialRecommendations(@Path("id") id: Int): Single<List<IxdaDorItemPojo>>

    /**
     * `getEpisode` uses this same path, so episodes and standalone VODs are fetched and decoded
     * identically.
     */
    @GET("products/vods/{id}")
    fun getVod(@Path("id") id: Int): Single<IxdaDorItemPojo>

    @GET("products/vods/serials/{id}")
    fun getSerial(@Path("id") id: Int): Single<IxdaDorItemPojo>

    @GET("products/vods/serials/{id}/seasons")
    fun getSerialSeasons(@Path("id") id: Int): Single<List<IxdaDorItemPojo>>

    /**
     * The second path value is named `seasonId` in the URL but receives the parameter called
     * `seasonNumber`, so whatever value the caller passes goes in that segment.
     */
    @GET("products/vods/serials/{serialId}/seasons/{seasonId}/episodes")
    fun getSeasonEpisodes(
            @Path("serialId") id: Int,
            @Path("seasonId") seasonNumber: Int
    ): Single<List<IxdaDorItemPojo>>

    @GET("products/vods/{id}")
    fun getEpisode(@Path("id") id: Int): Single<IxdaDorItemPojo>

    @GET("products/lives/{id}")
    fun getLive(@Path("id") id: Int): Single<IxdaDorItemPojo>

    @GET("products/lives/programmes/{id}")
    fun getProgramme(@Path("id") id: Int): Single<IxdaDorItemPojo>

    /**
     * Null `hash` or `kids` values drop those filters from the query.
     */
    @GET("subscribers/bookmarks")
    fun getBookmarksByType(
            @Query("type") type: String,
            @Query("hash") hash: String?,
            @Query("kids") kids: Boolean?
    ): Single<BookmarksPojo>

    /**
     * The `int/` prefix separates these bookmark writes from the `subscribers/bookmarks` read. The
     * type goes in the query while the bookmark itself is the JSON body.
     */
    @POST("int/subscribers/bookmarks")
    fun postBookmark(
            @Body bookmarkRequestBody: BookmarkRequestBody,
            @Query("type") type: String
    ): Completable

    /**
     * A single id is sent under the array-style key, giving one `itemId[]` entry per call. Profile
     * and token are required query values.
     */
    @DELETE("int/subscribers/bookmarks")
    fun deleteBookmark(
            @Query("itemId[]") itemId: Int,
            @Query("type") type: String,
            @Query("profileId") profileId: Int,
            @Query("token") token: String
    ): Completable

    @POST("subscribers/profiles")
    fun createProfile(@Body profile: ProfilePojo): Single<ProfilePojo>

    /**
     * The profile id in the path and the body are independent arguments, so the caller must keep
     * them consistent.
     */
    @PUT("subscribers/profiles/{profileId}")
    fun updateProfile(@Path("profileId") id: Int, @Body profile: ProfilePojo): Single<ProfilePojo>

    @DELETE("subscribers/profiles/{profileId}")
    fun removeProfile(@Path("profileId") id: Int): Completable

    @PUT("subscribers/birth")
    fun setBirthDate(@Body body: BirthDateRequestBody): Completable

    @PUT("subscribers/gender")
    fun setGender(@Body body: GenderRequestBody): Completable

    /**
     * The GET reads the upsell offer for an item and the POST below it accepts it. Both use
     * root-relative paths.
     */
    @GET("/api/products/bundles/upsell/{itemId}")
    fun getUpsell(@Path("itemId") itemId: Int): Single<UpsellPojo>

    @POST("/api/products/bundles/upsell/{itemId}")
    fun setUpsell(@Path("itemId") itemId: Int): Completable

    /**
     * The Kotlin defaults mean a bare keyword search asks for the first 100 results, with kids and
     * episodes filters sent as `false`.
     */
    @GET("products/vods/search")
    fun getSearchVods(
            @Query("keyword") keyword: String,
            @Query("firstResult") firstResult: Int = 0,
            @Query("maxResults") maxResults: Int = 100,
            @Query("kids") kids: Boolean = false,
            @Query("episodes") episodes: Boolean = false
    ): Single<SearchResultPojo>

    /**
     * The `explain` flag, sent as `false` by default, is passed through to the server unchanged.
     */
    @GET("products/lives/programmes/search")
    fun getSearchLiveProgrammes(
            @Query("keyword") keyword: String,
            @Query("firstResult") firstResult: Int = 0,
            @Query("maxResults") maxResults: Int = 100,
            @Query("explain") explain: Boolean = false,
            @Query("kids") kids: Boolean = false
    ): Single<SearchProgrammeResultPojo>

    /**
     * Same paging and filter defaults as the VOD search, but it searches all item types under
     * `items/search`.
     */
    @GET("items/search")
    fun getAllSearchItems(
            @Query("keyword") keyword: String,
            @Query("firstResult") firstResult: Int = 0,
            @Query("maxResults") maxResults: Int = 100,
            @Query("kids") kids: Boolean = false,
            @Query("episodes") episodes: Boolean = false
    ): Single<SearchResultPojo>
}
