/*
 * Drives app start-up. initializeIfNeeded loads the subscriber, then API info, then the menus,
 * bottom menus, categories, adult consent and logos. Each result is stored in OfflineCache and
 * passed to its provider on the main thread. On success, state moves from Loader to Operational, a
 * result is published on initAppSubject and ChangedEvent is posted. On failure, an error result is
 * published, cached menus are restored and ErrorManager gets a retry action. The isLoading flag
 * and the createdAt timestamp stop loads from overlapping or repeating within three seconds, and
 * reset disposes a running load so restart can begin a fresh one.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;

import pl.draribex.foapp.domain.interactor.ixdador.analytics.SetIpressoCredentialsUseCase;
import pl.draribex.foapp.domain.interactor.translations.FetchTranslationsUseCase;
import pl.draribex.foapp.domain.interactor.translations.IsTranslationsInitializedUseCase;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.draribex.foapp.domain.model.apiinfo.ApiInfo;
import pl.draribex.foapp.domain.model.apiinfo.ApiVersion;
import pl.draribex.foapp.domain.model.apiinfo.IpressoConfigInfo;
import pl.prilatro.obvolor.portal.BuildConfig;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.MainActivity;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.models.InitializationResult;
import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.CoverHelper;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;

import timber.log.Timber;

/**
 * Manages application state: Loader and Operational.
 * Note: This is singleton
 */
@EBean(scope = EBean.Scope.Singleton)
public class AppStateController {
    /**
     * Passed to each retry operator, so a failing request is subscribed up to four times in total:
     * the first attempt plus three resubscriptions.
     */
    public static final long RETRY_COUNT = 3;
    public static final String TAG = "AppStateController";

    @Pref
    public PreferencesManager_ preferencesManager;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public LoginManager loginManager;

    @Bean
    public AllCategoriesProvider allCategoriesProvider;

    @Bean
    public MenuItemProvider menuItemProvider;

    @Bean
    public Strings strings;

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public OfflineCache offlineCache;

    @Bean
    public CoverHelper coverHelper;

    @RootContext
    public Context context;

    /**
     * current lifecycle state of application
     */
    public State state = State.Loader;

    /**
     * received api information
     */
    public ApiInfo apiInfo;

    /**
     * indicate app is under maintenance and cannot be used
     */
    public boolean underMaintenance;

    public boolean networkLostWhileWatching;

    /**
     * Elapsed-realtime milliseconds of the last accepted initializeIfNeeded start; the
     * three-second throttle measures against it.
     */
    public long createdAt;
    /**
     * True from the moment a load is accepted until it succeeds, fails or is disposed;
     * compareAndSet on it rejects a second overlapping load.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Time of the last player interaction reported by the player.
     */
    public Instant lastPlayerInteractionTimestamp = Instant.now();

    /**
     * Koin resolves each of these use cases lazily, on the first getValue call inside
     * fetchApiInfo.
     */
    public final Lazy<SetIpressoCredentialsUseCase> refreshIpressoCredentials =
            KoinJavaComponent.inject(SetIpressoCredentialsUseCase.class);
    public final Lazy<IsTranslationsInitializedUseCase> isTranslationsInitializedUseCaseLazy =
            KoinJavaComponent.inject(IsTranslationsInitializedUseCase.class);
    public final Lazy<FetchTranslationsUseCase> fetchTranslationsUseCaseLazy =
            KoinJavaComponent.inject(FetchTranslationsUseCase.class);
    /**
     * As a BehaviorSubject it replays the latest initialization result to anyone who subscribes
     * later through getInitAppObservable.
     */
    public final BehaviorSubject<InitializationResult> initAppSubject = BehaviorSubject.create();

    /**
     * Holds the running initialization; reset clears it, which disposes the load and, through
     * doOnDispose, releases isLoading.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public String getRedirectUrl() {
        return "https://www.portal-vendor.example/";
    }

    /**
     * Posts exactly one event for a non-null subscriber: suspension wins over missing agreements,
     * and the missing-consents screen is hidden only when neither flag is set; a null subscriber
     * posts nothing.
     */
    public final void checkAccountStatus(SubscriberDetail subscriberDetail) {
        if (subscriberDetail != null) {
            if (subscriberDetail.getStatus().getSuspended()) {
                bus.post(new AccountSuspendedEvent());
            } else if (subscriberDetail.getStatus().getMissingAgreements()) {
                bus.post(new MissingConsentsEvent());
            } else {
                bus.post(new MainActivity.HideMissingConsentsScreen());
            }
        }
    }

    /**
     * A null version is accepted. The exception is thrown inside fetchApiInfo's doOnSuccess, so it
     * becomes the stream's error: for example, a server major of 3 against a build API_VERSION of
     * 2 fails initialization with AppUpdateRequired, while an equal or lower major passes.
     */
    public void checkApiVersions(ApiVersion apiVersion) {
        if (apiVersion == null) {
            return;
        }

        if (apiVersion.getMajor() > BuildConfig.API_VERSION) {
            throw new ApiException(ApiException.Type.AppUpdateRequired);
        }
    }

    /**
     * Only logs through Timber when the server default language differs from "lv", ignoring case;
     * it never changes the stored language.
     */
    public final void checkLangConfigConsistency(ApiInfo apiInfo) {
        final String defaultLangFromFlavor = "lv";
        if (!defaultLangFromFlavor.equalsIgnoreCase(apiInfo.getDefaultLanguage())) {
            final String description = String.format(
                    "Incosistency occured between flavour based " +
                            "and api info lang config: Flavour=%s FlavourBasedDefaultLanguageTag=%s ApiInfo.defaultLanguage=%s",
                    "latvia",
                    defaultLangFromFlavor,
                    apiInfo.getDefaultLanguage()
            );
            Timber.e(new IllegalStateException(description));
        }
    }

    /**
     * Fetches API info with retries, then on the main thread caches it, stores it in apiInfo,
     * checks the version, saves the Ipresso hashes and repairs the saved language. It completes
     * once the credentials update and, when needed, the translation download have both finished.
     */
    public Completable fetchApiInfo() {
        return client.getApiInfo()
                .retry(RETRY_COUNT)
                .doOnSuccess(info -> Timber.d("fetched ApiInfo"))
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(apiInfo -> {
                    // Cached before the version check, so the info is stored even when that check
                    // then throws.
                    offlineCache.put(apiInfo);

                    AppStateController.this.apiInfo = apiInfo;
                    checkApiVersions(apiInfo.getVersion());

                    getAndFillIpressoParametersFromApiInfo(apiInfo);

                    final String savedLang = offlineCache.getLanguage();
                    final List<String> languages = apiInfo.getLanguages();

                    // The saved code is upper-cased before lookup, so the server list must hold
                    // upper-case codes: saved "pl" is kept only if "PL" is listed. A missing or
                    // unlisted language is replaced by the server default and announced with
                    // LanguageChangedEvent.
                    if (savedLang == null || !languages.contains(savedLang.toUpperCase())) {
                        checkLangConfigConsistency(apiInfo);
                        String language = apiInfo.getDefaultLanguage();
                        offlineCache.putLanguage(language);

                        bus.post(new LanguageChangedEvent(language));
                    }

                }).flatMapCompletable(apiInfo -> {
                    Completable completable = refreshIpressoCredentials.getValue().invoke(apiInfo);

                    // Read again here so it reflects any replacement made in the previous step.
                    final String savedLang = offlineCache.getLanguage();

                    // Translations are fetched only while they are not yet initialized. mergeArray
                    // runs that fetch alongside the credentials update and fails if either fails,
                    // and ReloadBindings is posted only after the translation fetch completes.
                    if (!isTranslationsInitializedUseCaseLazy.getValue().invoke()) {
                        offlineCache.putLanguage(savedLang);

                        completable = Completable.mergeArray(
                                completable,
                                fetchTranslationsUseCaseLazy.getValue().invoke(savedLang).doOnComplete(
                                        () -> bus.post(new MenuItemProvider.ReloadBindings())
                                )
                        );
                    }
                    return completable;
                });
    }

    /**
     * Converts the consent to its string form before retrying, and caches that string on the main
     * thread.
     */
    public Single<String> getAdultConsent() {
        return client.getAdultConsent().map(Object::toString)
                .retry(RETRY_COUNT)
                .doOnSuccess(s -> Timber.d("fetched AdultConsent"))
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(offlineCache::putAdultConsent);
    }

    /**
     * Reads the Ipresso config from apiInfo and persists its app id and customer id as the
     * application and customer hashes in preferences.
     */
    public final void getAndFillIpressoParametersFromApiInfo(final ApiInfo apiInfo) {
        IpressoConfigInfo ipressoConfigInfo = apiInfo.getIpressoConfigInfo();
        String ipressoApplicationHash = ipressoConfigInfo.getAppId();
        String ipressoCustomerHash = ipressoConfigInfo.getIdCustomer();

        preferencesManager.applicationHash().put(ipressoApplicationHash);
        preferencesManager.customerHash().put(ipressoCustomerHash);
    }

    /**
     * Picks the kids or regular bottom menu by the flag. Logging and caching sit before retry, so
     * every failed attempt is logged and the list is cached as soon as one attempt succeeds; the
     * provider is updated afterwards on the main thread.
     */
    public Single<List<DynamicMenuItem>> getBottomMenuItems(boolean isUserInKidsMode) {
        final Single<List<DynamicMenuItem>> fetch = isUserInKidsMode ?
                client.getBottomKidsMenu()
                : client.getBottomMenu();

        return fetch
                .doOnSuccess(items -> Timber.d("fetched bottom menu items | isKidMode=%s", isUserInKidsMode))
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .doOnSuccess(offlineCache::putBottomMenuItems)
                .retry(RETRY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(menuItemProvider::setBottomMenuItem);
    }

    /**
     * A network error is answered with the cached categories, and the provider receives whichever
     * list came through, on the main thread.
     */
    public Single<List<MainCategory>> getCategories() {
        return client.getAllCategories()
                .doOnSuccess(categories -> Timber.d("fetched Categories"))
                .doOnSuccess(offlineCache::putCategories)
                .onErrorReturn(it -> offlineCache.getCategories())
                .retry(RETRY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(allCategoriesProvider::setCategories);
    }

    /**
     * Follows the same chain as the menu fetches: log, cache the covers, retry, then hand them to
     * CoverHelper on the main thread.
     */
    public Single<List<CoverImage>> getLogos() {
        return client.getLogos()
                .doOnSuccess(logos -> Timber.d("fetched logos"))
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .doOnSuccess(offlineCache::putCoverImages)
                .retry(RETRY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(coverHelper::setCovers);
    }

    /**
     * Works like getBottomMenuItems but for the main menu, stored with putMenuItems and given to
     * MenuItemProvider.setItems.
     */
    public Single<List<DynamicMenuItem>> getMenuItems(boolean isUserInKidsMode) {
        final Single<List<DynamicMenuItem>> fetch = isUserInKidsMode ?
                client.getKidsMenu()
                : client.getMenu();

        return fetch.doOnSuccess(items -> Timber.d("fetched menu items | isKidMode=%s", isUserInKidsMode))
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .doOnSuccess(offlineCache::putMenuItems)
                .retry(RETRY_COUNT)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(menuItemProvider::setItems);
    }

    /**
     * Never calls the server without a cached subscriber: no cache gives an empty Maybe, and a
     * cached subscriber while offline is returned after its account status is checked.
     */
    public Maybe<SubscriberDetail> getSubscriberDetail() {
        final SubscriberDetail subscriber = offlineCache.getSubscriber();
        if (subscriber == null || !AndroidUtils.isConnectedToNetwork(context)) {
            if (subscriber == null) {
                return Maybe.empty();
            } else {
                checkAccountStatus(subscriber);

                return Maybe.just(subscriber)
                .doOnSuccess(detail ->
                        Timber.d("return cached SubscriberDetail")
                );
            }
        }

        // Matches only an ApiException of type Unauthorized.
        final Predicate<Throwable> is_401 = e -> e instanceof ApiException && Objects.equals(
                ApiException.Type.Unauthorized,
                ((ApiException) e).getType()
        );
        return client.getSubscriberDetail().toMaybe()
                .onErrorResumeNext(e -> {
                    // On a 401 the user is logged out on the main thread. Because
                    // Maybe.fromCallable completes empty when the callable returns null, the Maybe
                    // ends empty instead of failing, and initialization continues. Any other error
                    // goes on to retry.
                    if (is_401.test(e)) {
                        return Maybe.<SubscriberDetail>fromCallable(() -> {
                            if (loginManager.isLoggedIn()) {
                                loginManager.setLoginResponse(
                                        null,
                                        true
                                );
                            }
                            return null;
                        }).subscribeOn(AndroidSchedulers.mainThread());
                    }
                    return Maybe.error(e);
                })
                .retry(RETRY_COUNT)
                .doOnError(throwable -> CrashlyticsUtils.log(
                        Log.ERROR,
                        TAG,
                        throwable.getLocalizedMessage()
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(
                        subscriberDetail -> {
                            Timber.d("fetched SubscriberDetail");
                            // A fresh detail is stored as the login response before the account
                            // status events are posted.
                            loginManager.setLoginResponse(
                                    subscriberDetail,
                                    true
                            );
                            checkAccountStatus(subscriberDetail);
                        }
                );
    }

    /**
     * Throttled variant: refused within three seconds of the last accepted start.
     */
    public void initializeIfNeeded() {
        initializeIfNeeded(false);
    }

    /**
     * reset must come first: disposing the running load clears isLoading; otherwise the forced
     * initializeIfNeeded(true) would be refused as already in progress.
     */
    public void restart() {
        reset();
        state = State.Loader;
        initializeIfNeeded(true);
    }

    /**
     * Posts ChangedEvent so that listeners re-read the flag.
     */
    public void setUnderMaintenance(boolean underMaintenance) {
        this.underMaintenance = underMaintenance;
        notifyChanged();
    }

    /**
     * starts loading data unless called too often
     */
    public void initializeIfNeeded(boolean allowUnderflow) {
        initializeIfNeeded(allowUnderflow, false);
    }

    /**
     * starts loading data unless called too often or already loading
     */
    @SuppressWarnings("SameParameterValue")
    @SupposeUiThread
    public void initializeIfNeeded(boolean allowUnderflow, final boolean profileChanged) {
        // Unless forced or caused by a profile change, a call within 3000 ms of the last accepted
        // start is dropped. For example, a start at 10000 ms and a new call at 12000 ms gives 2000
        // < 3000, so the call returns here.
        if (!profileChanged && !allowUnderflow && SystemClock.elapsedRealtime() - createdAt < TimeUnit.SECONDS.toMillis(3)) {
            Timber.w(
                    "initializeIfNeeded: deny update | allowOften=%s profileChanged=%s",
                    allowUnderflow,
                    profileChanged
            );
            return;
        }
        // Atomically claims the load; a second caller arriving while one runs is refused.
        if (!isLoading.compareAndSet(false, true)) {
            Timber.w("initializeIfNeeded: deny update, already in progress");
            return;
        }
        CrashlyticsUtils.log(
                Log.INFO,
                TAG,
                String.format(
                        "initializeIfNeeded: start | allowOften=%s profileChanged=%s",
                        allowUnderflow,
                        profileChanged
                )
        );

        // Stamped only after both checks pass, so refused calls do not extend the throttle window.
        createdAt = SystemClock.elapsedRealtime();

        // A missing preference counts as not being in kids mode.
        final boolean userInKidsMode = Boolean.TRUE.equals(preferencesManager.isKidsModeEnabled().getOr(false));
        // These five are subscribed only after fetchApiInfo completes, because they sit behind
        // andThen.
        final CompletableSource[] sources = {
                getMenuItems(userInKidsMode).ignoreElement(),
                getBottomMenuItems(userInKidsMode).ignoreElement(),
                getCategories().ignoreElement(),
                getAdultConsent().ignoreElement(),
                getLogos().ignoreElement()
        };
        // The order matters. Subscriber detail, which may log out on a 401, runs first. API info
        // follows, because its version check and language fix must come before the data loads.
        // mergeArrayDelayError lets all five loads finish and reports an error only afterwards.
        final Disposable disposable = getSubscriberDetail().ignoreElement()
                .andThen(fetchApiInfo())
                .andThen(Completable.mergeArrayDelayError(sources))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> isLoading.set(false))
                .subscribe(
                        () -> {
                            // Publishes success before switching to Operational and notifying
                            // listeners.
                            initAppSubject.onNext(InitializationResult.Success.INSTANCE);
                            state = State.Operational;
                            isLoading.set(false);
                            notifyChanged();
                        },
                        throwable -> {
                            initAppSubject.onNext(new InitializationResult.Error(throwable));

                            // fall back to cached menus
                            final List<DynamicMenuItem> items = offlineCache.getMenuItems();
                            // A null cache leaves the provider's current items untouched.
                            if (items != null) {
                                menuItemProvider.setItems(items);
                            }
                            final List<DynamicMenuItem> bottomItems = offlineCache.getBottomMenuItems();
                            if (bottomItems != null) {
                                menuItemProvider.setBottomMenuItem(bottomItems);
                            }

                            // Released before ErrorManager is called, so its retry action can
                            // start a new load; that retry bypasses the throttle and keeps the
                            // profileChanged flag.
                            isLoading.set(false);
                            errorManager.onError(
                                    AppStateController.this,
                                    throwable,
                                    strings.get(R.string.error_cant_load_data),
                                    () -> reinitializeIfNeeded(profileChanged)
                            );
                        }
                );

        disposables.add(disposable);
    }

    private void reinitializeIfNeeded(final boolean profileChanged) {
        initializeIfNeeded(true, profileChanged);
    }

    /**
     * Exposed as an Observable so callers cannot push results; a new subscriber receives the last
     * result immediately.
     */
    public Observable<InitializationResult> getInitAppObservable() {
        return initAppSubject;
    }

    public Instant getLastPlayerInteractionTimestamp() {
        return lastPlayerInteractionTimestamp;
    }

    public boolean hasApiInfo() {
        return apiInfo != null;
    }

    public boolean isLoader() {
        return this.state == State.Loader;
    }

    public boolean isLoading() {
        return isLoading.get();
    }

    public boolean isOperational() {
        return this.state == State.Operational;
    }

    public boolean isUnderMaintenance() {
        return underMaintenance;
    }

    public void notifyAboutPlayerActivity() {
        lastPlayerInteractionTimestamp = Instant.now();
    }

    public final void notifyChanged() {
        this.bus.post(new ChangedEvent());
    }

    public void reset() {
        disposables.clear();
    }

    /**
     * Stays Loader until the first successful initialization; restart sets it back.
     */
    public enum State {
        Loader,
        Operational,
    }

    public static class ChangedEvent {
    }

    public static class ProfileChangedEvent {
    }

    /**
     * Carries the language code chosen when the saved one was missing or not offered by the
     * server.
     */
    public static class LanguageChangedEvent {
        public final String lang;

        public LanguageChangedEvent(String lang) {
            this.lang = lang;
        }

        public String getLang() {
            return lang;
        }
    }

    public static class AccountSuspendedEvent {
    }

    public static class MissingConsentsEvent {
    }
}
