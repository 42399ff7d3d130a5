/*
 * Declares the portal REST endpoints for Retrofit to implement; IxdaDorClient creates it from the
 * legacy Retrofit in setup, and its methods call these. The return type decides how a call reports
 * its result. A Single of a body type fails on an HTTP error status, a Single of Response hands
 * back every status for the caller to inspect, and a Completable ignores the body. Several methods
 * share one path but differ in return type, so the same answer is decoded into different models.
 */
package pl.prilatro.obvolor.portal.network.ixdador;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfileAvatarPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.ApiInfoPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginTokenPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo;
import pl.draribex.foapp.domain.model.subscriber.Otc;
import pl.prilatro.obvolor.portal.models.BillingDetails;
import pl.prilatro.obvolor.portal.models.Bookmark;
import pl.prilatro.obvolor.portal.models.Bookmarks;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Epgs;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.FavoriteBookmark;
import pl.prilatro.obvolor.portal.models.LoginRequest;
import pl.prilatro.obvolor.portal.models.OfflineRemoteItem;
import pl.prilatro.obvolor.portal.models.OrderItemList;
import pl.prilatro.obvolor.portal.models.PagedListResult;
import pl.prilatro.obvolor.portal.models.PaymentInfoResponse;
import pl.prilatro.obvolor.portal.models.Pin;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.Recommendation;
import pl.prilatro.obvolor.portal.models.Recommendations;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.models.SubscriptionPayment;
import pl.prilatro.obvolor.portal.models.TvodPurchaseRequest;
import pl.prilatro.obvolor.portal.models.category.CategoryItem;
import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.models.payment.AvailableItem;
import pl.prilatro.obvolor.portal.models.playlist.PlayList;
import pl.prilatro.obvolor.portal.models.rating.AssetRateInfoResponseBody;
import pl.prilatro.obvolor.portal.models.rating.DeleteRatingRequestBody;
import pl.prilatro.obvolor.portal.models.rating.RateResponseBody;
import pl.prilatro.obvolor.portal.models.rating.RatingRequestBody;
import pl.prilatro.obvolor.portal.models.response.PartnersResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The portal API as IxdaDorClient calls it, read with the legacy Gson Retrofit. Paths are
 * relative to the API base address; a null query value is left out.
 */
public interface IxdaDorApi {

    // ---- subscriber ----

    @POST("subscribers/login")
    Single<Response<SubscriberDetailPojo>> login(@Body LoginRequest request);

    @POST("subscribers/logout")
    Completable logout();

    @POST("subscribers/login/token")
    Single<LoginTokenPojo> loginToken();

    @GET("subscribers/detail")
    Single<SubscriberDetailPojo> getSubscriberDetail();

    /**
     * PUT without a body, so Retrofit sends an empty one; the answer is decoded as the session
     * pojo.
     */
    @PUT("subscribers/httpsession")
    Single<HttpSessionPojo> putHttpSession();

    /**
     * The Otc object is serialized with Gson as the JSON body; completion means a success status.
     */
    @PUT("subscribers/devices/otc")
    Completable addTvDevice(@Body Otc otc);

    @POST("subscribers/forget")
    Completable forgetAccount();

    @GET("subscribers/profiles/avatars")
    Single<List<ProfileAvatarPojo>> getAvatars();

    @POST("subscribers/profiles")
    Single<ProfilePojo> createProfile(@Body ProfilePojo profile);

    /**
     * profileId fills the path, so the target profile comes from the URL, not from the body.
     */
    @PUT("subscribers/profiles/{profileId}")
    Single<ProfilePojo> updateProfile(@Path("profileId") int profileId, @Body ProfilePojo profile);

    @DELETE("subscribers/profiles/{profileId}")
    Completable removeProfile(@Path("profileId") int profileId);

    // ---- configuration, documents, menus, categories ----

    @GET("info")
    Single<Response<ApiInfoPojo>> getApiInfo();

    /**
     * Decoded as a raw Gson JsonObject, so the caller picks its fields without a model class.
     */
    @GET("documents/{name}")
    Single<JsonObject> getDocument(@Path("name") String name);

    /**
     * ResponseBody skips the converter and gives the raw bytes; the caller must read and close it.
     */
    @GET("documents/{name}/content")
    Single<ResponseBody> getDocumentContent(@Path("name") String name);

    /**
     * Same path shape as getDocumentContent, but the content is decoded as a list of menu items;
     * the client passes a menu type name as type.
     */
    @GET("documents/{type}/content")
    Single<List<DynamicMenuItem>> getMenu(@Path("type") String type);

    @GET("documents/settings/content")
    Single<List<SettingsItem>> getSettings();

    @GET("documents/login-partners/content")
    Single<List<PartnersResponse>> getLoginPartners();

    @GET("items/categories")
    Single<List<MainCategory>> getAllCategories();

    @GET("items/categories/{label}")
    Single<List<CategoryItem>> getCategoriesByLabel(@Path("label") String label);

    @GET("items/logos")
    Single<List<CoverImage>> getLogos();

    // ---- sections and catalogues ----

    @GET("products/sections/v2/{label}")
    Single<List<Section>> getSections(@Path("label") String label, @Query("categoryId") Integer categoryId);

    /**
     * The four paging and sorting queries are boxed, so the client can send none of them, as
     * getSection does, or all of them, as getPageOfSectionList does.
     */
    @GET("products/sections/{sectionId}")
    Single<Section> getSection(
            @Path("sectionId") int sectionId,
            @Query("firstResult") Integer firstResult,
            @Query("maxResults") Integer maxResults,
            @Query("sort") String sort,
            @Query("order") String order
    );

    /**
     * rank is a primitive and is always sent; the two ids are boxed and may be left out.
     */
    @GET("products/sections/v2/{label}/recommendation")
    Single<Recommendation> getRecommendedSection(
            @Path("label") String label,
            @Query("rank") int rank,
            @Query("profileId") Integer profileId,
            @Query("subscriberId") Integer subscriberId
    );

    /**
     * itemId goes into the path; as with the section recommendation, the profile and subscriber
     * ids are optional.
     */
    @GET("products/{itemId}/recommendation")
    Single<Recommendation> getDetailRecommendationSection(
            @Path("itemId") int itemId,
            @Query("profileId") Integer profileId,
            @Query("subscriberId") Integer subscriberId
    );

    /**
     * Only categoryId is boxed: firstResult and maxResults are always sent, e.g. 40 and 20 for the
     * third page of twenty.
     */
    @GET("products/vods")
    Single<PagedListResult<Product>> getVods(
            @Query("categoryId[]") Integer categoryId,
            @Query("firstResult") int firstResult,
            @Query("maxResults") int maxResults,
            @Query("sort") String sort,
            @Query("order") String order
    );

    /**
     * Same path as getLives but with paging and sorting queries and a paged result type, so the
     * one endpoint is decoded two ways.
     */
    @GET("products/lives")
    Single<PagedListResult<Product>> getLivePage(
            @Query("categoryId[]") Integer categoryId,
            @Query("firstResult") int firstResult,
            @Query("maxResults") int maxResults,
            @Query("sort") String sort,
            @Query("order") String order
    );

    // ---- items ----

    @GET("items/{id}")
    Single<Product> getItem(@Path("id") int id);

    /**
     * Films and, through the client, single episodes both come from this vods path.
     */
    @GET("products/vods/{id}")
    Single<ProductDetails> getVod(@Path("id") int id);

    @GET("products/vods/serials/{id}")
    Single<ProductDetails> getSerial(@Path("id") int id);

    @GET("products/vods/serials/{id}/seasons")
    Single<List<Season>> getSeasons(@Path("id") int serialId);

    /**
     * Both ids fill path segments; the season is addressed within its serial.
     */
    @GET("products/vods/serials/{serialId}/seasons/{seasonId}/episodes")
    Single<List<Episode>> getEpisodes(@Path("serialId") int serialId, @Path("seasonId") int seasonId);

    @GET("products/vods/{id}/recommendations")
    Single<Recommendations> getVodRecommendations(@Path("id") int id);

    @GET("products/vods/{id}/serials/recommendations")
    Single<Recommendations> getSerialRecommendations(@Path("id") int id);

    /**
     * itemType fills the last path segment; the client sends CLIP.
     */
    @GET("products/{id}/related/{itemType}")
    Single<List<Product>> getRelated(@Path("id") int id, @Path("itemType") String itemType);

    // ---- live and guide ----

    @GET("products/lives")
    Single<Epgs> getLives(@Query("categoryId[]") Integer categoryId, @Query("kids") Boolean kids);

    @GET("products/lives/{id}")
    Single<Epg> getLive(@Path("id") int id);

    @GET("products/lives/programmes/{id}")
    Single<EpgProgram> getProgramme(@Path("id") int id);

    /**
     * since and till are epoch milliseconds.
     */
    @GET("products/lives/programmes")
    Single<List<EpgProgram>> getProgrammes(
            @Query("liveId[]") List<Integer> liveIds,
            @Query("since") long since,
            @Query("till") long till
    );

    // ---- search ----

    @GET("items/search")
    Single<PagedListResult<Product>> search(@Query("keyword") String keyword, @Query("kids") boolean kids);

    /**
     * kids is a primitive, so it is always sent, as true or false.
     */
    @GET("products/lives/search")
    Single<PagedListResult<Product>> searchLives(@Query("keyword") String keyword, @Query("kids") boolean kids);

    @GET("products/lives/programmes/search")
    Single<PagedListResult<Product>> searchProgrammes(@Query("keyword") String keyword, @Query("kids") boolean kids);

    // ---- bookmarks ----

    @GET("subscribers/bookmarks")
    Single<Bookmarks> getBookmarks(@Query("type") IxdaDorClient.BookmarkType type, @Query("kids") Boolean kids);

    /**
     * serialId fills the path; the answer is one wrapped product, not a list.
     */
    @GET("subscribers/bookmarks/continue/watching/{serialId}")
    Single<Bookmarks.ProductWrapper> getContinueWatchingEpisode(@Path("serialId") int serialId);

    /**
     * Writes go to the int/ prefixed path while reads use subscribers/bookmarks; type is sent as
     * the enum constant's name, e.g. type=REMINDER.
     */
    @POST("int/subscribers/bookmarks")
    Completable addBookmark(@Query("type") IxdaDorClient.BookmarkType type, @Body Bookmark bookmark);

    /**
     * The type query is fixed in the relative URL itself, so this method takes only the body;
     * Retrofit keeps that query when building the request.
     */
    @POST("int/subscribers/bookmarks?type=FAVOURITE")
    Completable addFavorite(@Body FavoriteBookmark bookmark);

    /**
     * itemId is always sent under the itemId[] name; profileId and token are boxed and dropped
     * when null.
     */
    @DELETE("int/subscribers/bookmarks")
    Completable deleteBookmark(
            @Query("type") IxdaDorClient.BookmarkType type,
            @Query("itemId[]") int itemId,
            @Query("profileId") Integer profileId,
            @Query("token") String token
    );

    // ---- ratings ----

    @GET("ratings/{productId}")
    Single<AssetRateInfoResponseBody> getAssetRateInfo(@Path("productId") int productId, @Query("profileId") int profileId);

    /**
     * Product and profile fill the path; ratingToken is a query and is left out when null.
     */
    @GET("ratings/{productId}/profiles/{profileId}")
    Single<RateResponseBody> getProfileRate(
            @Path("productId") int productId,
            @Path("profileId") int profileId,
            @Query("ratingToken") String ratingToken
    );

    @POST("ratings")
    Completable sendRating(@Body RatingRequestBody body);

    @HTTP(method = "DELETE", path = "ratings", hasBody = true)
    Completable deleteRating(@Body DeleteRatingRequestBody body);

    // ---- playback and downloads ----

    @GET("products/{id}/{mediaType}/player/configuration")
    Single<PlayerConfiguration> getPlayerConfiguration(
            @Path("id") int productId,
            @Path("mediaType") String mediaType,
            @Query("videoType") String videoType
    );

    /**
     * videoSessionId is a query; without one it is left out, and only the media and video types
     * are sent.
     */
    @GET("products/{id}/{mediaType}/playlist")
    Single<PlayList> getPlaylist(
            @Path("id") int productId,
            @Path("mediaType") String mediaType,
            @Query("videoType") String videoType,
            @Query("videoSessionId") String videoSessionId
    );

    @PUT("products/videosessions/{id}")
    Completable putVideoSession(@Path("id") String videoSessionId);

    @PUT
    Completable putVideoSessionToProlongUrl(@Url String prolongUrl);

    @DELETE("products/videosessions/{id}")
    Completable deleteVideoSession(@Path("id") String videoSessionId);

    /**
     * Ends a session through a URL given at call time, resolved like putVideoSessionToProlongUrl.
     */
    @DELETE
    Completable deleteVideoSessionToProlongUrl(@Url String prolongUrl);

    @GET("subscribers/downloads")
    Single<List<OfflineRemoteItem>> getDownloads();

    /**
     * A POST with both values as queries and no body; the answer is the created download.
     */
    @POST("subscribers/downloads")
    Single<OfflineRemoteItem> createDownload(@Query("itemId") int itemId, @Query("quality") String quality);

    @DELETE("subscribers/downloads/{id}")
    Completable removeDownload(@Path("id") int downloadId);

    // ---- purchases and billing ----

    @HEAD("subscribers/products/available")
    Single<Response<Void>> headAvailableProducts();

    @GET("subscribers/products/available/items")
    Single<List<AvailableItem>> getAvailableItems();

    /**
     * Response<Void> keeps the status and headers for the caller and discards any body; productId,
     * scheduleId and channel all fill path segments.
     */
    @POST("payments/products/{productId}/schedules/{scheduleId}/channels/{channel}")
    Single<Response<Void>> buyProduct(
            @Path("productId") int productId,
            @Path("scheduleId") int scheduleId,
            @Path("channel") String channel,
            @Body TvodPurchaseRequest request
    );

    /**
     * The PIN goes as a JSON body; only the answer's status and headers reach the caller.
     */
    @POST("subscribers/adult/pin")
    Single<Response<Void>> confirmPin(@Body Pin pin);

    /**
     * Response-wrapped, so an error status reaches the caller as a Response instead of failing the
     * Single.
     */
    @GET("payments/verification")
    Single<Response<PaymentInfoResponse>> verifyPayment();

    @POST("payments/msisdn")
    Single<Response<Void>> sendPhoneNumber(@Body TvodPurchaseRequest request);

    /**
     * Retrofit adds one channel[] parameter per list element, none for an empty list, and leaves
     * it out when the list is null.
     */
    @GET("subscribers/payments")
    Single<OrderItemList> getPayments(@Query("channel[]") List<String> channels);

    @GET("subscribers/billing")
    Single<BillingDetails> getBilling();

    @GET("subscribers/billing/payments")
    Single<List<SubscriptionPayment>> getSubscriptionPayments();
}
