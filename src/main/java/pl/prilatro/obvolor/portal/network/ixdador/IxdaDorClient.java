/*
 * Turns the screens' requests into IxdaDorApi calls and shapes the answers. AndroidAnnotations
 * runs setup after injecting the fields. setup builds the API from the Koin-provided legacy
 * Retrofit and loads the stored API token, so no call may be made before it. Most methods pass
 * their arguments straight through. Others fill in fixed values (document names, menu types, kids
 * flags, bookmark types), map pojos to domain models with the converters, attach the current
 * ProfileManager profile to bookmark writes and deletes, or post-process the answer, as
 * getApiInfo, getPageOfSectionList and getRangedEpgs do.
 */
package pl.prilatro.obvolor.portal.network.ixdador;

import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.net.CookieStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.appstructure.di.network.IxdaDorNetworkModule;
import pl.draribex.foapp.data.source.ixdador.converter.ApiInfoConverter;
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.ProfileAvatarConverter;
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.ProfileConverter;
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.user.SubscriberDetailConverter;
import pl.draribex.foapp.data.source.ixdador.enums.MenuType;
import pl.draribex.foapp.data.source.ixdador.service.pojo.HttpSessionPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.ProfilePojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.LoginTokenPojo;
import pl.draribex.foapp.data.source.ixdador.service.pojo.login.SubscriberDetailPojo;
import pl.draribex.foapp.domain.model.Profile;
import pl.draribex.foapp.domain.model.ProfileAvatar;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo;
import pl.draribex.foapp.domain.model.subscriber.Otc;
import pl.prilatro.obvolor.portal.BuildConfig;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.BaseBookmark;
import pl.prilatro.obvolor.portal.models.BasicProfile;
import pl.prilatro.obvolor.portal.models.BillingDetails;
import pl.prilatro.obvolor.portal.models.Bookmark;
import pl.prilatro.obvolor.portal.models.Bookmarks;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.EpgRangedModel;
import pl.prilatro.obvolor.portal.models.Epgs;
import pl.prilatro.obvolor.portal.models.Episode;
import pl.prilatro.obvolor.portal.models.FavoriteBookmark;
import pl.prilatro.obvolor.portal.models.LoginRequest;
import pl.prilatro.obvolor.portal.models.OfflineRemoteItem;
import pl.prilatro.obvolor.portal.models.OrderItemList;
import pl.prilatro.obvolor.portal.models.PagedListResult;
import pl.prilatro.obvolor.portal.models.PagingOptions;
import pl.prilatro.obvolor.portal.models.PaymentInfoResponse;
import pl.prilatro.obvolor.portal.models.Pin;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.models.Recommendation;
import pl.prilatro.obvolor.portal.models.Recommendations;
import pl.prilatro.obvolor.portal.models.Season;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionElement;
import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.models.SortOrder;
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
import pl.prilatro.obvolor.portal.network.BaseRestClient;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The portal API client of the app's managers and screens. It runs over the legacy Gson Retrofit
 * of the network module, so its calls share the app's OkHttp client: its interceptors add the
 * platform, language, tenant, profile, device and API token to every request, and its cookie store
 * keeps the session cookies. Every call runs on the io scheduler and fails with an ApiException.
 */
@EBean(scope = EBean.Scope.Singleton)
public class IxdaDorClient extends BaseRestClient {

    /**
     * Sent as the itemType path segment by getClips, e.g. products/42/related/CLIP.
     */
    public static final String RELATED_CLIPS = "CLIP";

    /**
     * Bookmark lists of a profile, as the API names them.
     */
    public enum BookmarkType {
        /**
         * Retrofit sends a constant's name as the type query value, so the spelling here must
         * match the API's, FAVOURITE included.
         */
        FAVOURITE,
        WATCHED,
        RATING,
        REMINDER
    }

    /**
     * Injected by AndroidAnnotations before setup and read only there, for the stored token.
     */
    @Pref
    public PreferencesManager_ preferencesManager;

    /**
     * Source of the current profile that bookmark writes and deletes attach.
     */
    @Bean
    public ProfileManager profileManager;

    @Bean
    public OfflineCache offlineCache;

    /**
     * Receives the server time that getApiInfo reads from the Date header.
     */
    @Bean
    public TimeProvider timeProvider;

    /**
     * Koin resolves the Retrofit picked by the legacy name qualifier on the first getValue, which
     * setup makes.
     */
    public final Lazy<Retrofit> retrofit = KoinJavaComponent.inject(Retrofit.class, QualifierKt.named(IxdaDorNetworkModule.RETROFIT_LEGACY));
    /**
     * Resolved only when clearCookies first runs.
     */
    public final Lazy<CookieStore> cookieStore = KoinJavaComponent.inject(CookieStore.class);

    /**
     * Null until setup runs, so any API method called earlier throws a NullPointerException.
     */
    public IxdaDorApi api;

    /**
     * volatile so a token set on one thread is seen on the others; setup seeds it from
     * preferences.
     */
    private volatile String apiToken;

    @Override
    @AfterInject
    public void setup() {
        // The base setup runs first; then the API is created and the token read, null when none is
        // stored.
        super.setup();
        api = retrofit.getValue().create(IxdaDorApi.class);
        apiToken = preferencesManager.apiToken().getOr(null);
    }

    // ---- session ----

    /**
     * The signed-in subscriber's API token (the login also stores it in preferences, from which
     * the network module's interceptor sends it as API-Authentication); null when signed out.
     */
    public String getApiToken() {
        return apiToken;
    }

    public void setApiToken(String apiToken) {
        // Writes only this field; the stored preference is left as it is.
        this.apiToken = apiToken;
    }

    public void clearCookies() {
        // Removes every cookie in the injected store, session cookies included, so the next
        // request goes without them.
        cookieStore.getValue().removeAll();
    }

    /**
     * The Authorization header value for requests outside Retrofit (images, downloads): the build's
     * basic-auth credentials, or null when it has none.
     */
    public String getCredentials() {
        // TextUtils.isEmpty covers both null and an empty string.
        if (TextUtils.isEmpty(BuildConfig.BASIC_AUTH)) {
            return null;
        }
        // NO_WRAP keeps the Base64 text on one line, since a line break would break the header;
        // e.g. user:pass gives Basic dXNlcjpwYXNz.
        return "Basic " + Base64.encodeToString(BuildConfig.BASIC_AUTH.getBytes(), Base64.NO_WRAP);
    }

    /**
     * The response comes back whatever its status; the caller reads a failed login from it.
     */
    public Single<Response<SubscriberDetailPojo>> login(LoginRequest request) {
        // An error status arrives as a Response, not as onError; a network failure still fails the
        // Single.
        return api.login(request);
    }

    public Completable logout() {
        return api.logout();
    }

    public Single<LoginTokenPojo> loginToken() {
        return api.loginToken();
    }

    public Single<SubscriberDetail> getSubscriberDetail() {
        // The converter turns the pojo into the domain model; an exception it throws fails the
        // Single.
        return api.getSubscriberDetail().map(SubscriberDetailConverter.INSTANCE::pojoToDomain);
    }

    /**
     * Prolongs the subscriber's HTTP session; the answer holds the server's now and the session's
     * till.
     */
    public Single<HttpSessionPojo> pingHttpSession(String reason) {
        return api.putHttpSession();
    }

    public Completable pingVideoSession(String videoSessionId, String prolongUrl) {
        // With a null or empty prolongUrl the session is prolonged through its id under the base
        // URL; otherwise the server-given URL is called and the id is not sent.
        return TextUtils.isEmpty(prolongUrl)
                ? api.putVideoSession(videoSessionId)
                : api.putVideoSessionToProlongUrl(prolongUrl);
    }

    public Completable removeVideoSession(String videoSessionId, String prolongUrl) {
        // Same choice as pingVideoSession, with DELETE instead of PUT.
        return TextUtils.isEmpty(prolongUrl)
                ? api.deleteVideoSession(videoSessionId)
                : api.deleteVideoSessionToProlongUrl(prolongUrl);
    }

    public Completable validateOtc(Otc otc) {
        // Sends the Otc as a device to add; completes on a success status.
        return api.addTvDevice(otc);
    }

    public Completable forgetAccount() {
        return api.forgetAccount();
    }

    // ---- profiles ----

    public Single<List<ProfileAvatar>> getAvatars() {
        // Converts the whole avatar list at once with the list converter.
        return api.getAvatars().map(ProfileAvatarConverter.INSTANCE::pojoListToDomainList);
    }

    public Single<Profile> createProfile(ProfilePojo profile) {
        // The answer pojo becomes a domain Profile; updateProfile below does the same.
        return api.createProfile(profile).map(ProfileConverter.INSTANCE::pojoToDomain);
    }

    public Single<Profile> updateProfile(int profileId, ProfilePojo profile) {
        return api.updateProfile(profileId, profile).map(ProfileConverter.INSTANCE::pojoToDomain);
    }

    public Completable removeProfile(int profileId) {
        return api.removeProfile(profileId);
    }

    // ---- configuration ----

    /**
     * Also sets the server time from the answer's Date header.
     */
    public Single<ApiInfo> getApiInfo() {
        return api.getApiInfo().map(response -> {
            // Because the call is Response-typed, an error status or empty body does not fail it
            // by itself; throwing here turns it into an onError carrying the response.
            if (!response.isSuccessful() || response.body() == null) {
                throw new ApiException(response);
            }
            // OkHttp parses the HTTP date; a missing or unparsable header gives null and leaves
            // the server time as it was.
            Date date = response.headers().getDate("Date");
            if (date != null) {
                // The time is set before conversion, so it is kept even if the converter then
                // throws.
                timeProvider.updateServerTime(date.getTime());
            }
            // Reached only with a success status and a non-null body, so the converter never sees
            // null.
            return ApiInfoConverter.INSTANCE.pojoToDomain(response.body());
        });
    }

    public Single<JsonObject> getAdultConsent() {
        // The adult-consent document itself, as raw JSON, rather than its content path.
        return api.getDocument("adult-consent");
    }

    public Single<ResponseBody> getAbout() {
        // Raw body of the about document's content; the caller reads and closes it.
        return api.getDocumentContent("about");
    }

    public Single<ResponseBody> getPrivacy() {
        return api.getDocumentContent("privacy");
    }

    public Single<List<SettingsItem>> getSettings() {
        return api.getSettings();
    }

    public Single<List<DynamicMenuItem>> getMenu() {
        // The menu methods differ only in the MenuType name sent as the document type.
        return api.getMenu(MenuType.NORMAL.getName());
    }

    public Single<List<DynamicMenuItem>> getKidsMenu() {
        return api.getMenu(MenuType.KIDS.getName());
    }

    public Single<List<DynamicMenuItem>> getBottomMenu() {
        return api.getMenu(MenuType.BOTTOM.getName());
    }

    public Single<List<DynamicMenuItem>> getBottomKidsMenu() {
        return api.getMenu(MenuType.BOTTOM_KIDS.getName());
    }

    public Single<List<MainCategory>> getAllCategories() {
        return api.getAllCategories();
    }

    public Single<List<CategoryItem>> getCategoriesByLabel(String label) {
        return api.getCategoriesByLabel(label);
    }

    public Single<List<CoverImage>> getLogos() {
        return api.getLogos();
    }

    public Single<List<PartnersResponse>> getLoginPartners() {
        return api.getLoginPartners();
    }

    /**
     * The sections of the login screen; the first is its banner.
     */
    public Single<List<Section>> getLoginSection() {
        // A null categoryId is left out, so only the login label is sent.
        return api.getSections("login", null);
    }

    // ---- sections and catalogues ----

    public Single<List<Section>> getSectionsByLabel(String label) {
        return api.getSections(label, null);
    }

    public Single<List<Section>> getSectionsByLabelAndCategory(String label, int categoryId) {
        // categoryId is a primitive here, so it is always sent.
        return api.getSections(label, categoryId);
    }

    /**
     * The catalogue sections of a category page: label "movies" asks for "movies_catalog".
     */
    public Single<List<Section>> getVodSectionsForCategory(String label, int categoryId) {
        return api.getSections(label + "_catalog", categoryId);
    }

    public Single<Section> getSection(int sectionId) {
        // All four paging and sort values are null, so only the section id is sent.
        return api.getSection(sectionId, null, null, null, null);
    }

    public Single<Recommendation> getRecommendedSection(String label, int rank, Integer profileId, Integer subscriberId) {
        // rank is always sent; null profile or subscriber ids are left out.
        return api.getRecommendedSection(label, rank, profileId, subscriberId);
    }

    public Single<Recommendation> getDetailRecommendationSection(int itemId, Integer profileId, Integer subscriberId) {
        return api.getDetailRecommendationSection(itemId, profileId, subscriberId);
    }

    public Single<PagedListResult<Product>> getPageOfVodsList(Integer categoryId, PagingOptions paging, SortOrder sortOrder) {
        // PagingOptions maps to firstResult and maxResults: offset 40 with limit 20 asks for the
        // third page of twenty.
        return api.getVods(categoryId, paging.getOffset(), paging.getLimit(), sortOrder.getSort(), sortOrder.getOrder());
    }

    public Single<PagedListResult<Product>> getPageOfLiveList(Integer categoryId, PagingOptions paging, SortOrder sortOrder) {
        return api.getLivePage(categoryId, paging.getOffset(), paging.getLimit(), sortOrder.getSort(), sortOrder.getOrder());
    }

    /**
     * One page of a section's elements; the section itself, with that page, goes to sectionEvent.
     */
    public Single<PagedListResult<Product>> getPageOfSectionList(int sectionId, PagingOptions paging, SortOrder sortOrder, MutableLiveData<Section> sectionEvent) {
        // postValue may be called from the io thread; LiveData delivers the value on the main
        // thread.
        return api.getSection(sectionId, paging.getOffset(), paging.getLimit(), sortOrder.getSort(), sortOrder.getOrder())
                .doOnSuccess(sectionEvent::postValue)
                .map(section -> {
                    // Runs after doOnSuccess, so observers get the whole section while the caller
                    // gets only its items, in element order, with the section's paging meta.
                    List<Product> items = new ArrayList<>();
                    // An empty page gives an empty item list with the meta still set.
                    for (SectionElement element : section.getElements()) {
                        items.add(element.getItem());
                    }
                    return new PagedListResult<>(section.getMeta(), items);
                });
    }

    // ---- items ----

    public Single<Product> getItemById(int id) {
        return api.getItem(id);
    }

    public Single<ProductDetails> getProductVod(int id) {
        return api.getVod(id);
    }

    public Single<ProductDetails> getEpisode(int id) {
        // Episodes are read through the same vods endpoint as films.
        return api.getVod(id);
    }

    public Single<ProductDetails> getSeriesDetails(int serialId) {
        return api.getSerial(serialId);
    }

    public Single<List<Season>> getSeasons(int serialId) {
        return api.getSeasons(serialId);
    }

    public Single<List<Episode>> getEpisodes(int serialId, int seasonId) {
        return api.getEpisodes(serialId, seasonId);
    }

    public Single<Recommendations> getProductRecommendation(int productId) {
        return api.getVodRecommendations(productId);
    }

    public Single<Recommendations> getSeriesRecommendation(int productId) {
        return api.getSerialRecommendations(productId);
    }

    public Single<List<Product>> getClips(int productId) {
        return api.getRelated(productId, RELATED_CLIPS);
    }

    // ---- live and guide ----

    public Single<Epg> getLive(int liveId) {
        return api.getLive(liveId);
    }

    public Single<Epg> getLiveDetails(int liveId) {
        return api.getLive(liveId);
    }

    public Single<EpgProgram> getProgramDetails(int programmeId) {
        return api.getProgramme(programmeId);
    }

    public Single<Epgs> getLiveListNoPrograms(Integer categoryId, Boolean kids) {
        // A null category or kids flag is left out of the query.
        return api.getLives(categoryId, kids);
    }

    public Single<List<EpgProgram>> getEpg(long fromMillis, long toMillis, List<Integer> liveIds) {
        // The interface takes the ids first; the range is passed as since and till.
        return api.getProgrammes(liveIds, fromMillis, toMillis);
    }

    /**
     * One model per asked channel, in the asked order, holding the channel's programmes of the
     * range.
     */
    public Single<List<EpgRangedModel>> getRangedEpgs(long fromMillis, long toMillis, List<Integer> liveIds) {
        return api.getProgrammes(liveIds, fromMillis, toMillis).map(programmes -> {
            // Groups the single flat answer by channel: for ids [5, 7] and programmes of channels
            // 7, 5, 7, the result is 5 with the second programme, then 7 with the first and third.
            List<EpgRangedModel> models = new ArrayList<>();
            for (Integer liveId : liveIds) {
                // Each asked channel scans the whole answer, so the work grows with channels times
                // programmes; order within a channel follows the answer.
                List<EpgProgram> channelProgrammes = new ArrayList<>();
                for (EpgProgram programme : programmes) {
                    // Programmes of channels not asked for are dropped, a channel without
                    // programmes gets an empty list, and a repeated id gives a repeated model.
                    if (liveId.equals(programme.getLiveId())) {
                        channelProgrammes.add(programme);
                    }
                }
                models.add(new EpgRangedModel(liveId, channelProgrammes));
            }
            return models;
        });
    }

    // ---- search ----

    public Single<PagedListResult<Product>> search(String query) {
        // The kids flag picks the catalogue; search and searchKids differ only in it, as do the
        // live and programme pairs below.
        return api.search(query, false);
    }

    public Single<PagedListResult<Product>> searchKids(String query) {
        return api.search(query, true);
    }

    public Single<PagedListResult<Product>> searchLive(String query) {
        return api.searchLives(query, false);
    }

    public Single<PagedListResult<Product>> searchKidsLive(String query) {
        return api.searchLives(query, true);
    }

    public Single<PagedListResult<Product>> searchLiveProgrammes(String query) {
        return api.searchProgrammes(query, false);
    }

    public Single<PagedListResult<Product>> searchLiveProgrammesKids(String query) {
        return api.searchProgrammes(query, true);
    }

    // ---- bookmarks of the current profile ----

    public Single<Bookmarks> getFavorites() {
        // kids is null, so it is left out.
        return api.getBookmarks(BookmarkType.FAVOURITE, null);
    }

    public Completable addFavorite(FavoriteBookmark bookmark) {
        // The profile is set on the bookmark before it is serialized as the body.
        return api.addFavorite(withProfile(bookmark));
    }

    public Completable deleteFavorite(int itemId) {
        // Deletes by item id for the current profile, through deleteBookmark.
        return deleteBookmark(BookmarkType.FAVOURITE, itemId);
    }

    /**
     * The reminders list as a one-element list.
     */
    public Single<List<Bookmarks>> getReminders() {
        // Collections.singletonList gives an immutable list, so callers cannot add to it.
        return api.getBookmarks(BookmarkType.REMINDER, null).map(Collections::singletonList);
    }

    public Completable addReminder(Bookmark bookmark) {
        return api.addBookmark(BookmarkType.REMINDER, withProfile(bookmark));
    }

    public Completable deleteReminder(int itemId) {
        return deleteBookmark(BookmarkType.REMINDER, itemId);
    }

    public Single<Bookmarks> getWatched(boolean kids) {
        // The boxed flag is always sent here, as true or false.
        return api.getBookmarks(BookmarkType.WATCHED, kids);
    }

    public Completable setWatched(Bookmark bookmark) {
        // Records the item in the WATCHED list, with the current profile attached.
        return api.addBookmark(BookmarkType.WATCHED, withProfile(bookmark));
    }

    public Completable deleteWatched(int itemId) {
        return deleteBookmark(BookmarkType.WATCHED, itemId);
    }

    public Single<Bookmarks> getRatings() {
        return api.getBookmarks(BookmarkType.RATING, null);
    }

    public Completable setRating(Bookmark bookmark) {
        // Adds to the RATING bookmark list, separate from sendNewRating's ratings endpoint.
        return api.addBookmark(BookmarkType.RATING, withProfile(bookmark));
    }

    public Completable deleteRating(int itemId) {
        return deleteBookmark(BookmarkType.RATING, itemId);
    }

    /**
     * The serial's episode to go on with: the one last watched, or the next after a finished one.
     */
    public Single<Bookmarks.ProductWrapper> getContinueWatchingEpisode(int serialId) {
        return api.getContinueWatchingEpisode(serialId);
    }

    private <B extends BaseBookmark> B withProfile(B bookmark) {
        // Mutates and returns the caller's bookmark; with no current profile the bookmark is sent
        // as given.
        Profile profile = profileManager.getProfile();
        if (profile != null) {
            // BasicProfile copies the id, token and name from the current profile.
            bookmark.setProfile(new BasicProfile(profile.getId(), profile.getToken(), profile.getName()));
        }
        return bookmark;
    }

    private Completable deleteBookmark(BookmarkType type, int itemId) {
        Profile profile = profileManager.getProfile();
        // Without a profile, profileId and token are null and left out of the query.
        return profile == null
                ? api.deleteBookmark(type, itemId, null, null)
                : api.deleteBookmark(type, itemId, profile.getId(), profile.getToken());
    }

    // ---- ratings ----

    public Single<AssetRateInfoResponseBody> getAssetRateInfo(int productId, int profileId) {
        return api.getAssetRateInfo(productId, profileId);
    }

    public Single<RateResponseBody> getProfileRate(int productId, int profileId, String ratingToken) {
        return api.getProfileRate(productId, profileId, ratingToken);
    }

    public Completable sendNewRating(RatingRequestBody body) {
        // The ratings endpoints take full request bodies, unlike setRating, which writes a RATING
        // bookmark.
        return api.sendRating(body);
    }

    public Completable deleteNewRating(DeleteRatingRequestBody body) {
        return api.deleteRating(body);
    }

    // ---- playback and downloads ----

    public Single<PlayerConfiguration> getPlayerConfiguration(int productId, String mediaType, String videoType) {
        return api.getPlayerConfiguration(productId, mediaType, videoType);
    }

    public Single<PlayList> getPlayerList(int productId, String mediaType, String videoType, String videoSessionId) {
        // A null videoSessionId is left out of the query.
        return api.getPlaylist(productId, mediaType, videoType, videoSessionId);
    }

    public Single<List<OfflineRemoteItem>> downloads() {
        return api.getDownloads();
    }

    public Single<OfflineRemoteItem> createDownload(int productId, String quality) {
        // productId is sent as the itemId query.
        return api.createDownload(productId, quality);
    }

    public Completable removeDownload(int downloadId) {
        return api.removeDownload(downloadId);
    }

    // ---- purchases and billing ----

    public Single<Response<Void>> headAvailableProducts() {
        // HEAD returns no body, so only the status and headers of the Response matter.
        return api.headAvailableProducts();
    }

    public Single<List<AvailableItem>> getAvailableItems() {
        return api.getAvailableItems();
    }

    public Single<Response<Void>> buyProduct(int productId, int priceId, String channel, TvodPurchaseRequest request) {
        // priceId fills the scheduleId path segment.
        return api.buyProduct(productId, priceId, channel, request);
    }

    public Single<Response<Void>> confirmPin(Pin pin) {
        // Response-typed like the other purchase calls, so the caller reads the status itself.
        return api.confirmPin(pin);
    }

    public Single<Response<PaymentInfoResponse>> verifyPayment() {
        // A failing status reaches the caller as a Response whose body is null.
        return api.verifyPayment();
    }

    public Single<Response<Void>> sendPhoneNumber(TvodPurchaseRequest request) {
        return api.sendPhoneNumber(request);
    }

    public Single<OrderItemList> getPayments(List<String> channels) {
        return api.getPayments(channels);
    }

    public Single<OrderItemList> getPayments() {
        // A null list sends no channel[] parameter at all.
        return api.getPayments(null);
    }

    public Single<BillingDetails> getBilling() {
        return api.getBilling();
    }

    public Single<List<SubscriptionPayment>> getSubscriptionPayments() {
        return api.getSubscriptionPayments();
    }
}
