/*
 * Sends every way into the app's content through one activity. Intents from launch, notifications
 * and the QR scanner arrive in handleIntent, which resets to home and then follows the link they
 * carry. Ordinary screens stack in main_container or front_container on the fragment back stack.
 * Lock, no-internet and title-overlay content is replaced in place, outside the back stack.
 * getCurrentScreen and updateCurrentAppContentIndicator read these containers back to keep the
 * toolbar and menus in step. Bus events, registered in setup and unregistered in onDestroy, switch
 * the lock screens, the menus, the profile mode and the language.
 */
package pl.prilatro.obvolor.portal.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.Trace;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.draribex.foapp.domain.interactor.translations.FetchTranslationsUseCase;
import pl.draribex.foapp.domain.model.analytics.parameters.SectionReference;
import pl.draribex.foapp.domain.model.player.MediaSourceType;
import pl.draribex.foapp.domain.model.player.VideoType;
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem;
import pl.draribex.foapp.domain.model.subscriber.Otc;
import pl.draribex.foapp.view.mobile.gui.playback.StartPlaybackDelegate;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.activities.viewmodels.MainActivityViewModel;
import pl.prilatro.obvolor.portal.databinding.ActivityMainBinding;
import pl.prilatro.obvolor.portal.fragments.AccountDetailsFragment_;
import pl.prilatro.obvolor.portal.fragments.AccountSuspendedFragment_;
import pl.prilatro.obvolor.portal.fragments.AdultContentPinDialog;
import pl.prilatro.obvolor.portal.fragments.AdultContentPinDialog_;
import pl.prilatro.obvolor.portal.fragments.BillingDetailsFragment_;
import pl.prilatro.obvolor.portal.fragments.CategoriesTitleOverlayFragment;
import pl.prilatro.obvolor.portal.fragments.CategoriesTitleOverlayFragment_;
import pl.prilatro.obvolor.portal.fragments.CollectionFragment_;
import pl.prilatro.obvolor.portal.fragments.DownloadOptionsFragment_;
import pl.prilatro.obvolor.portal.fragments.EpisodesListFragment_;
import pl.prilatro.obvolor.portal.fragments.FavouritesFragment_;
import pl.prilatro.obvolor.portal.fragments.LanguagesFragment;
import pl.prilatro.obvolor.portal.fragments.MyPlanFragment_;
import pl.prilatro.obvolor.portal.fragments.NavigationFragment;
import pl.prilatro.obvolor.portal.fragments.OfflineListFragment_;
import pl.prilatro.obvolor.portal.fragments.PrivacyCancelFragment_;
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment;
import pl.prilatro.obvolor.portal.fragments.ProfilesFragment_;
import pl.prilatro.obvolor.portal.fragments.ReadPhoneStatePermissionPurposeDialog_;
import pl.prilatro.obvolor.portal.fragments.ReminderNotificationDialog_;
import pl.prilatro.obvolor.portal.fragments.SearchFragment_;
import pl.prilatro.obvolor.portal.fragments.SettingsFragment_;
import pl.prilatro.obvolor.portal.fragments.TvPlayAboutFragment_;
import pl.prilatro.obvolor.portal.fragments.UnderMaintenanceFragment_;
import pl.prilatro.obvolor.portal.fragments.UniversalSectionsFragment_;
import pl.prilatro.obvolor.portal.fragments.WarningMobileNetworkDataDialog;
import pl.prilatro.obvolor.portal.fragments.WarningMobileNetworkDataDialog_;
import pl.prilatro.obvolor.portal.fragments.detailsFragment.TvPlayDetailsFragment_;
import pl.prilatro.obvolor.portal.fragments.epg.EpgFragmentPhone;
import pl.prilatro.obvolor.portal.fragments.epg.EpgLiveFragment;
import pl.prilatro.obvolor.portal.fragments.events.EventDetailFragment;
import pl.prilatro.obvolor.portal.fragments.home.HomeSectionsFragment_;
import pl.prilatro.obvolor.portal.fragments.loginV2.LoginV2Fragment;
import pl.prilatro.obvolor.portal.fragments.missingconsents.MissingConsentsFragment;
import pl.prilatro.obvolor.portal.fragments.nointernet.NoInternetFragment;
import pl.prilatro.obvolor.portal.fragments.orders.MyOrdersFragment;
import pl.prilatro.obvolor.portal.fragments.rent.RentConfirmationFragment;
import pl.prilatro.obvolor.portal.managers.AllCategoriesProvider;
import pl.prilatro.obvolor.portal.managers.AppStateController;
import pl.prilatro.obvolor.portal.managers.AvatarsManager;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.FavoritesManager;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.LogoResourceProvider;
import pl.prilatro.obvolor.portal.managers.MenuItemProvider;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.ProductRecommendationsManager;
import pl.prilatro.obvolor.portal.managers.ProfileManager;
import pl.prilatro.obvolor.portal.managers.RemindersManager;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager;
import pl.prilatro.obvolor.portal.managers.SeriesRecommendationsManager;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager;
import pl.prilatro.obvolor.portal.managers.details.MovieDetailsManager;
import pl.prilatro.obvolor.portal.managers.details.SeriesDetailsManager;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.InitializationResult;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductType;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.ui.sports.SportsBaseFragment;
import pl.prilatro.obvolor.portal.ui.vod.CatalogParams;
import pl.prilatro.obvolor.portal.ui.vod.CatalogScreenFragment_;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.OtcUtils;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener;
import pl.prilatro.obvolor.portal.utils.routings.Routing;
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener;
import pl.prilatro.obvolor.portal.utils.search.SearchDetails;
import pl.prilatro.obvolor.portal.views.DynamicBottomNavigationView;

import timber.log.Timber;

/**
 * The main screen: toolbar, side menu, bottom bar and the containers every other screen opens in.
 * Screens open through its show* methods, playback through its play* methods, and links through
 * the ActionHelper routings, which call back here.
 */
@DataBound
@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements ErrorManager.ErrorDispatcher {

    /**
     * The extra holds a Serializable. handleIntent reports it through ErrorManager only when it is
     * a Throwable and ignores any other value.
     */
    public static final String ERROR_EXTRA = "ErrorExtra";
    /**
     * CameraBarcodeActivity puts the link the portal accepted in this extra. handleIntent follows
     * it only when neither a VIEW uri nor a monitoring link comes first.
     */
    public static final String INAPP_DEEPLINK_EXTRA = "inapp_deeplink";
    /**
     * When this extra is present, handleIntent passes it to ActionHelper.executeUrlRequest
     * together with the in-app link, instead of following the in-app link itself.
     */
    public static final String EXTERNAL_MONITORING_LINK_EXTRA = "externalMonitoringLink";

    /**
     * The default help page, as the settings' help link gives it.
     */
    public static final String HELP_CONTACT_URL = "https://portal.example/faq";

    /**
     * Labels for the home screen; showHome uses the kids label while kids mode is on.
     */
    public static final String HOME_LABEL = "main";
    public static final String KIDS_HOME_LABEL = "kids_main";
    /**
     * Labels for the live TV screen, chosen the same way in showTvEpgLive.
     */
    public static final String LIVE_TV_LABEL = "live_tv";
    public static final String KIDS_LIVE_TV_LABEL = "kids_live_tv";

    @SystemService
    public ConnectivityManager connectivityManager;

    @Bean
    public LogoResourceProvider logoResourceProvider;
    @Bean
    public SeasonEpisodeManager seasonEpisodeManager;
    @Bean
    public WatchedManager watchedManager;
    @Bean
    public FavoritesManager favoritesManager;
    @Bean
    public AppStateController appStateController;
    @Bean
    public MovieDetailsManager movieDetailsManager;
    @Bean
    public SeriesDetailsManager seriesDetailsManager;
    @Bean
    public ProductRecommendationsManager productRecommendationsManager;
    @Bean
    public SeriesRecommendationsManager seriesRecommendationsManager;
    /**
     * setup registers this activity on the bus and onDestroy unregisters it. Every onEvent method
     * below is delivered on the main thread.
     */
    @Bean
    public EventBus bus;
    @Bean
    public ToastUtils toastUtils;
    @Bean
    public LoginManager loginManager;
    @Bean
    public AvatarsManager avatarsManager;
    @Bean
    public ProfileManager profileManager;
    @Bean
    public ErrorManager errorManager;
    /**
     * Bottom bar taps, intents and the language dialog all navigate through its follow method.
     */
    @Bean
    public ActionHelper actionHelper;
    @Bean
    public AndroidUtils androidUtils;
    @Bean
    public Strings strings;
    @Bean
    public AllCategoriesProvider allCategoriesProvider;
    @Bean
    public MenuItemProvider menuItemProvider;
    @Bean
    public OfflineCache offlineCache;
    @Bean
    public StartPlaybackDelegate startPlaybackDelegate;
    @Bean
    public RemindersManager remindersManager;
    @Bean
    public OfflineManager offlineManager;

    /**
     * Set once the phone state permission has been explained, so it is asked once per screen.
     */
    @InstanceState
    public boolean askedAboutPermissions;

    @ViewById
    public Toolbar toolbar;
    @ViewById(R.id.no_internet)
    public FrameLayout noInternet;
    @ViewById(R.id.toolbar_logo)
    public ImageView toolbarLogo;
    @ViewById(R.id.title_overlay)
    public FrameLayout titleOverlay;
    @ViewById(R.id.lock_container)
    public FrameLayout lockContainer;
    @ViewById(R.id.front_container)
    public FrameLayout frontContainer;
    @ViewById
    public View cover;
    @BindingObject
    public ActivityMainBinding binding;
    @ViewById(R.id.bottom_navigation)
    public DynamicBottomNavigationView bottomNavigation;
    @ViewById
    public DrawerLayout drawerLayout;

    /**
     * Rows of all sections share one pool, so their item views are reused across rows.
     */
    public final Lazy<RecyclerView.RecycledViewPool> sectionRecyclerViewPool = LazyKt.lazy(RecyclerView.RecycledViewPool::new);

    /**
     * Provided by Koin, created on the first getValue, and kept in this activity's ViewModelStore,
     * so the same instance survives recreate() and configuration changes.
     */
    public final Lazy<MainActivityViewModel> viewModel = ViewModelStoreOwnerExtKt.viewModel(this, null,
            JvmClassMappingKt.getKotlinClass(MainActivityViewModel.class), LazyThreadSafetyMode.SYNCHRONIZED, null);
    /**
     * Resolved from Koin on first use; only the language-change handler needs it.
     */
    public final Lazy<FetchTranslationsUseCase> fetchTranslationsUseCase = KoinJavaComponent.inject(FetchTranslationsUseCase.class);

    /**
     * Created in setup before the bus is registered, so the HideMenuIconEvent handler always finds
     * it set.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Runs once the views are bound, and the order matters. The toolbar becomes the action bar
     * before the toggle is attached to it. The drawer, bottom bar and network observer are wired
     * up before the bus is registered. The bus is registered before handleIntent, so events posted
     * while the first screens open are received.
     */
    @AfterViews
    public void setup() {
        setSupportActionBar(toolbar);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toggle's icon match whether the drawer is currently open or closed.
        drawerToggle.syncState();

        // After recreation the fragment manager restores the drawer fragment by itself; adding
        // another would leave two in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.navigation_drawer) == null) {
            // commitNow attaches the fragment synchronously, before setup continues.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.navigation_drawer, new NavigationFragment())
                    .commitNow();
        }
        // Each push or pop refreshes the toolbar and menu marks for the screen now on top. Lock
        // and overlay changes do not go through the back stack and do not trigger this.
        getSupportFragmentManager().addOnBackStackChangedListener(this::updateCurrentAppContentIndicator);

        bottomNavigation.setMenuItems(menuItemProvider.getBottomMenuItems());
        // Finds the tapped item's menu entry by comparing the item id with the hash code of each
        // entry's in-app destination. The first match is followed and the loop stops. An id with
        // no match follows nothing, and true is still returned.
        bottomNavigation.setOnItemSelectedListener(item -> {
            for (DynamicMenuItem menuItem : bottomNavigation.items) {
                if (menuItem.getInAppDestination().hashCode() == item.getItemId()) {
                    actionHelper.follow(menuItem.getUrl());
                    break;
                }
            }
            return true;
        });

        // Only a lost connection shows the no-internet screen. Getting the connection back does
        // not remove it; that is left to RetryLoadingAppState or ShowDownload.
        viewModel.getValue().isNetworkConnected().observe(this, connected -> {
            if (!connected) {
                showNoInternet();
            }
        });

        bus.register(this);

        // On recreation main_container is already restored, so the launch intent is handled only
        // on first creation and is never replayed.
        if (getSupportFragmentManager().findFragmentById(R.id.main_container) == null) {
            handleIntent(getIntent());
        }

        // askedAboutPermissions is kept in instance state, so a rotation does not show the purpose
        // dialog again. The dialog appears only while READ_PHONE_STATE is not granted.
        if (!askedAboutPermissions
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            askedAboutPermissions = true;
            ReadPhoneStatePermissionPurposeDialog_.builder().build().show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Follows the link the intent carries (a VIEW uri, an in-app link of a notification, possibly
     * behind a monitoring link), reports the error the splash passes on, and otherwise shows home.
     */
    public void handleIntent(Intent intent) {
        final String inAppDeeplink = intent.getStringExtra(INAPP_DEEPLINK_EXTRA);
        final String externalMonitoringLink = intent.getStringExtra(EXTERNAL_MONITORING_LINK_EXTRA);
        final Serializable error = intent.getSerializableExtra(ERROR_EXTRA);

        // Home goes in first and clears the history, so any screen a link opens sits on top of
        // home and back returns there.
        showHome();

        // With no extra, or one that is not a Throwable, no error is shown. The offered retry runs
        // app initialisation again with true.
        if (error instanceof Throwable) {
            errorManager.onError(this, (Throwable) error, strings.get(R.string.error_cant_load_data),
                    () -> appStateController.initializeIfNeeded(true));
        }

        // Only one link is followed, in this order of precedence: a VIEW intent with data, then
        // the monitoring link, then the in-app link. For example, an ACTION_VIEW intent with a uri
        // follows only the uri, even if both extras are set.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            actionHelper.follow(intent.getData().toString());
        } else if (!TextUtils.isEmpty(externalMonitoringLink)) {
            // The in-app link is passed along here instead of followed. ActionHelper receives
            // follow as the callback it navigates with.
            actionHelper.executeUrlRequest(externalMonitoringLink, actionHelper::follow, inAppDeeplink);
        } else if (!TextUtils.isEmpty(inAppDeeplink)) {
            actionHelper.follow(inAppDeeplink);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one. This
        // is the path by which the scanner's CLEAR_TOP and SINGLE_TOP intent reaches the running
        // activity.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Errors are dispatched to this activity only between onResume and onPause, matching the
        // unregister call there.
        errorManager.register(this);
    }

    /**
     * BaseActivity clears its disposables in onStop, so the reminder notice is listened to again on
     * each start.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Each reminder event shows a new dialog on the main thread. An error is logged and, as
        // with any Rx stream, ends the subscription until the next start.
        disposables.add(remindersManager.getShowRemindersEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> ReminderNotificationDialog_.builder().build().show(getSupportFragmentManager(), null), Timber::e));
        // Once the portal's API info has loaded, NPAW app analytics start with its account code.
        disposables.add(appStateController.getInitAppObservable()
                .filter(InitializationResult.Success.INSTANCE::equals)
                .observeOn(Schedulers.io())
                .flatMapCompletable(result -> registerNpawUseCase.getValue().invoke())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Timber::e));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, so no error dialog opens while the activity is
        // pausing.
        errorManager.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with bus.register in setup. A subscriber left registered would keep this activity
        // reachable from the bus after it is destroyed.
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the first back press. Only once it is closed does back pop a screen
        // or leave the app.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeNavigationDrawer();
        } else {
            super.onBackPressed();
        }
    }

    // ----------------------------------------------------------------------
    // ERRORS
    // ----------------------------------------------------------------------

    @Override
    public void dispatchError(ErrorManager.ErrorHolder holder) {
        // There are three outcomes, checked in this order. An app-update error gets an OK button
        // that calls actionHelper.updateApp with this package's name. A retryable error gets a
        // try-again button that calls holder.retry(). Anything else gets a report dialog. An
        // update error that could also be retried still gets only the update button.
        if (holder.getSpecialAction() == ErrorManager.SpecialAction.AppUpdate) {
            toastUtils.showErrorDialogWithAction(this, getLifecycle(), holder.getErrorMessage(),
                    strings.get(R.string.ok), new ToastUtils.OnActionClicked() {
                        @Override
                        public void action() {
                            actionHelper.updateApp(getPackageName());
                        }

                        // Dismissing either action dialog without pressing its button does
                        // nothing.
                        @Override
                        public void dismissed() {
                        }
                    }, holder.getThrowableError());
        } else if (holder.canRetry()) {
            toastUtils.showErrorDialogWithAction(this, getLifecycle(), holder.getErrorMessage(),
                    strings.get(R.string.try_again), new ToastUtils.OnActionClicked() {
                        @Override
                        public void action() {
                            holder.retry();
                        }

                        @Override
                        public void dismissed() {
                        }
                    }, holder.getThrowableError());
        } else {
            toastUtils.showErrorDialogWithReport(this, getLifecycle(), holder.getErrorMessage(),
                    ReportPopupEventUseCase.PopupType.ERROR_INFO, holder.getThrowableError());
        }
    }

    // ----------------------------------------------------------------------
    // NAVIGATION
    // ----------------------------------------------------------------------

    public final void showScreen(Fragment fragment, String tag) {
        // Screens in main_container sit underneath those in front_container, and getCurrentScreen
        // treats a front screen as the one being shown.
        showIn(R.id.main_container, fragment, tag);
    }

    public final void showFront(Fragment fragment, String tag) {
        // Used for login, profiles, rent and the front catalog. They cover the main screens but go
        // on the same back stack.
        showIn(R.id.front_container, fragment, tag);
    }

    /**
     * The screen goes over the ones shown, which stay (home keeps loading under a screen a link
     * opened at start); back takes it off.
     */
    public final void showIn(int containerId, Fragment fragment, String tag) {
        // Closing the drawer first means a menu tap that opens a screen also hides the menu.
        closeNavigationDrawer();
        // add, not replace, keeps the screens below alive. The tag also names the back stack
        // entry, which is what removeSettings pops by. commitAllowingStateLoss still works after
        // onSaveInstanceState, where commit would throw, but the change can be lost if the
        // activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * The screens of the lock and no-internet containers stay out of the back stack; their own
     * buttons or events remove them.
     */
    public final void showLock(int containerId, Fragment fragment, String tag) {
        // replace removes whatever the container held, so showing the same lock twice leaves one
        // fragment, the newest.
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, tag)
                .commitAllowingStateLoss();
    }

    public final void removeLock(String tag) {
        // The tag is looked up across all containers. An unknown tag does nothing, so removing a
        // lock that was never shown has no effect.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Trace
    public void closeNavigationDrawer() {
        // Closing a drawer that is already closed has no effect.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Trace
    public void openNavigationDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Trace
    @Override
    public void dropHistory() {
        // Overridden only to add tracing; the behaviour is BaseActivity's.
        super.dropHistory();
    }

    @Trace
    public void showHome() {
        // History is dropped before home replaces the main container, so back from home leaves the
        // app instead of returning to an old screen.
        dropHistory();
        closeNavigationDrawer();
        // replace removes whatever main_container still holds. The kids label is read at this
        // moment, so a later mode switch needs another showHome, as ChangeProfileEvent does.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, HomeSectionsFragment_.builder()
                        .label(isKidsModeEnabled() ? KIDS_HOME_LABEL : HOME_LABEL)
                        .build(), "home")
                .commitAllowingStateLoss();
        // Applies the replace immediately. Without this, updateCurrentAppContentIndicator would
        // read the outgoing screen, and this transaction does not touch the back stack, so the
        // back stack listener would not fire.
        getSupportFragmentManager().executePendingTransactions();
        updateCurrentAppContentIndicator();
    }

    @Trace
    public void showAccountSuspendedScreen() {
        showLock(R.id.lock_container, AccountSuspendedFragment_.builder().build(), "account_suspended");
    }

    @Trace
    public void showMissingConsentsScreen() {
        showLock(R.id.lock_container, new MissingConsentsFragment(), "missing_consents");
    }

    @Trace
    public void showNoInternet() {
        // Uses its own container rather than lock_container, so it can sit over a lock screen and
        // be removed by tag on its own.
        showLock(R.id.no_internet, new NoInternetFragment(), "no_internet");
    }

    /**
     * No internet while opening a product: the retry opens that product.
     */
    public void forceNoInternetDialog(int productId, String productType) {
        // Uses the same tag as showNoInternet, so it replaces a plain no-internet screen, and
        // removeLock of no_internet removes either one. The product id and type travel as fragment
        // arguments for its retry.
        final NoInternetFragment fragment = new NoInternetFragment();
        final Bundle args = new Bundle();
        args.putInt(NoInternetFragment.RETRY_PRODUCT_ID_KEY, productId);
        args.putString(NoInternetFragment.RETRY_PRODUCT_TYPE_KEY, productType);
        fragment.setArguments(args);
        showLock(R.id.no_internet, fragment, "no_internet");
    }

    public void showLogIn() {
        // Opens over whatever is shown, in the front container, and can be popped with back.
        showFront(new LoginV2Fragment(), "login");
    }

    public void showProfiles(boolean forceSelect) {
        // forceSelect is passed on, so the profile screen can require a profile to be picked.
        showFront(ProfilesFragment_.builder().shouldForceUserToSelectProfile(forceSelect).build(), "profiles");
    }

    public void showSettings() {
        showScreen(SettingsFragment_.builder().build(), "settings");
    }

    /**
     * Drops the settings screens from the history.
     */
    public void removeSettings() {
        // Pops the settings entry and every screen added after it, such as about or languages
        // opened from settings. With no such entry nothing happens.
        getSupportFragmentManager().popBackStack("settings", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void showSearch() {
        showScreen(SearchFragment_.builder().build(), "search");
    }

    public void showAbout() {
        showScreen(TvPlayAboutFragment_.builder().build(), "about");
    }

    public void showLanguages() {
        showScreen(LanguagesFragment.newInstance(), "languages");
    }

    public void showConsents() {
        showScreen(PrivacyCancelFragment_.builder().build(), "consents");
    }

    public void showFavourites() {
        // One fragment class serves both my list and reminders, told apart by bookmark type. Their
        // tags differ, so each gets its own back stack entry.
        showScreen(FavouritesFragment_.builder().bookmarkType(IxdaDorClient.BookmarkType.FAVOURITE).build(), "my-list");
    }

    public void showReminders() {
        showScreen(FavouritesFragment_.builder().bookmarkType(IxdaDorClient.BookmarkType.REMINDER).build(), "reminders");
    }

    public void showHelpContact() {
        actionHelper.openBrowser(HELP_CONTACT_URL);
    }

    public void showOfflineItems() {
        showScreen(OfflineListFragment_.builder().build(), "downloaded");
    }

    public void showOfflineEpisodes(Integer serialId) {
        showScreen(EpisodesListFragment_.builder().serialId(serialId).build(), "downloaded_episodes");
    }

    public void showOfflineDetails(int productId) {
        // Shown as a dialog, not a screen, so it never enters the back stack or changes the
        // toolbar.
        toastUtils.showOfflineInfoDialog(this, getLifecycle(), productId);
    }

    public void showDownloadDialog(Integer productId, String productType, Integer serialId) {
        // The ids are passed as they are; serialId and productId may be null here.
        DownloadOptionsFragment_.builder()
                .productId(productId)
                .productType(productType)
                .serialId(serialId)
                .build()
                .show(getSupportFragmentManager(), "download_options");
    }

    public void showWarningMobileNetworkDataDialog(Runnable onAccept, String productTitle) {
        final WarningMobileNetworkDataDialog dialog = WarningMobileNetworkDataDialog_.builder().productTitle(productTitle).build();
        // onAccept is handed to the dialog as its success action. The dialog is not on the back
        // stack.
        dialog.setOnSuccessRunnable(onAccept);
        dialog.show(getSupportFragmentManager(), "warning_mobile_network_data");
    }

    public void showAdultConsentPinDialog(Runnable onSuccess, String productName) {
        final AdultContentPinDialog dialog = AdultContentPinDialog_.builder().productName(productName).build();
        // onSuccess becomes the dialog's success action, so nothing runs unless the dialog reports
        // success.
        dialog.setOnSuccessActionListener(onSuccess);
        dialog.show(getSupportFragmentManager(), "adult_pin");
    }

    public void showRentInfo(RentConfirmationFragment.Args args) {
        showFront(RentConfirmationFragment.newInstance(args), "rent");
    }

    public void showAccountDetails() {
        showScreen(AccountDetailsFragment_.builder().build(), "account_details");
    }

    public void showBillingDetails() {
        showScreen(BillingDetailsFragment_.builder().build(), "billing_details");
    }

    public void showMyOrders() {
        showScreen(new MyOrdersFragment(), "my_orders");
    }

    public void showMyPlan() {
        showScreen(MyPlanFragment_.builder().build(), "my_plan");
    }

    public void showCollection(int sectionId) {
        showScreen(CollectionFragment_.builder().sectionId(sectionId).build(), "collection");
    }

    public void showCatalog(CatalogParams catalogParams, String sectionReference) {
        showScreen(CatalogScreenFragment_.builder().catalogParams(catalogParams).sectionReference(sectionReference).build(), "catalog");
    }

    public void showFrontCatalog(CatalogParams catalogParams, String sectionReference) {
        showFront(CatalogScreenFragment_.builder().catalogParams(catalogParams).sectionReference(sectionReference).build(), "front_catalog");
    }

    public void showCatalogWithSelectedCategory(int categoryId, String label) {
        // Only the argument order differs from showUniversalByLabelAndSelectedCategoryId.
        showUniversalByLabelAndSelectedCategoryId(label, categoryId);
    }

    public void showSportDetailFragment(Product product) {
        showScreen(SportsBaseFragment.Companion.newInstance(product.getId()), "sport");
    }

    public void showEventDetail(Product product) {
        // The id is stored as a fragment argument, so it survives recreation of the fragment.
        final EventDetailFragment fragment = new EventDetailFragment();
        final Bundle args = new Bundle();
        args.putInt(EventDetailFragment.PRODUCT_ID, product.getId());
        fragment.setArguments(args);
        showScreen(fragment, EventDetailFragment.TAG);
    }

    public void showUniversalByLabelAndSelectedCategoryId(String label, int selectedCategoryId) {
        // The label also serves as the tag and back stack name, so every label gets its own entry.
        showScreen(UniversalSectionsFragment_.builder().label(label).selectedCategoryId(selectedCategoryId).build(), label);
    }

    /**
     * Puts the title with the category picker of the label over the toolbar.
     */
    public void showTitleOverlay(String label, int selectedCategoryId) {
        String title = label;
        // The menu item's name replaces the label as the title. The loop does not stop at a match,
        // so with several items for one label the last name wins, and with none the label itself
        // is shown.
        for (DynamicMenuItem item : menuItemProvider.getMenuItems()) {
            if (label != null && label.equals(item.getInAppDestination())) {
                title = item.getName();
            }
        }
        // The container becomes visible here; only updateCurrentAppContentIndicator hides it
        // again.
        titleOverlay.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.title_overlay, CategoriesTitleOverlayFragment_.builder()
                        .title(title)
                        .categoryLabel(label)
                        .selectedCategoryId(selectedCategoryId)
                        .build(), CategoriesTitleOverlayFragment.TITLE_OVERLAY_FRAGMENT)
                .commitAllowingStateLoss();
    }

    public void resetTitleOverlaySelectedCategory() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(CategoriesTitleOverlayFragment.TITLE_OVERLAY_FRAGMENT);
        // Only a fragment whose view exists is reset. Before its view is created, or after it is
        // destroyed, the call does nothing.
        if (fragment instanceof CategoriesTitleOverlayFragment && fragment.getView() != null) {
            ((CategoriesTitleOverlayFragment) fragment).resetSelectedCategory();
        }
    }

    public void showTvEpgLive() {
        // The label follows kids mode, the same way showHome does.
        showScreen(EpgLiveFragment.newInstance(isKidsModeEnabled() ? KIDS_LIVE_TV_LABEL : LIVE_TV_LABEL, null, true), "tv");
    }

    public void showTvEpg(Integer liveId, List<Integer> channelIds, SectionReference sectionReference) {
        // Both EPG screens share the tag epg. This one opens at the given channel, limited to
        // channelIds when they are given.
        showScreen(EpgFragmentPhone.newInstance(liveId, null, null, channelIds, sectionReference), "epg");
    }

    public void showTvEpgProgram(Product product) {
        // Opens the EPG at the programme's channel, start time and id.
        showScreen(EpgFragmentPhone.newInstance(product.getLiveId(), product.getSinceTime(), product.getId(), null, null), "epg");
    }

    public void showProductDetails(Product product) {
        showProductDetails(product, null);
    }

    public void showProductDetails(Product product, String recordedId) {
        showProductDetails(product, recordedId, null, null);
    }

    /**
     * A recorded programme plays its recording; any other product opens its details.
     */
    public void showProductDetails(Product product, String recordedId, String sectionReference, SearchDetails searchDetails) {
        // A recording id takes priority, and the product is then ignored. recordedId must be a
        // decimal integer, or parseInt throws.
        if (!TextUtils.isEmpty(recordedId)) {
            startPlaybackDelegate.play(this, Integer.parseInt(recordedId), IxdaDorItem.Type.OTT_PROGRAMME, MediaSourceType.VIDEO, VideoType.RECORDING);
            return;
        }
        // Every details screen uses the tag product_frag, so several can stack and back removes
        // them one at a time.
        showScreen(TvPlayDetailsFragment_.builder()
                .productId(product.getId())
                .productType(product.getType())
                .sectionReference(sectionReference)
                .searchDetails(searchDetails)
                .build(), "product_frag");
    }

    public void showProductDetailsAutoPlay(Product product) {
        // Like showProductDetails, but with autoPlay set and without a section reference or search
        // details.
        showScreen(TvPlayDetailsFragment_.builder()
                .productId(product.getId())
                .productType(product.getType())
                .autoPlay(true)
                .build(), "product_frag");
    }

    public void showNewDetail(int productId, String productType, Integer episodeId, Integer selectedClipId,
                              Integer relatedProductId, String relatedProductType) {
        // The nullable ids pass through unchanged, so the details screen decides what to do when
        // one is missing.
        showScreen(TvPlayDetailsFragment_.builder()
                .productId(productId)
                .productType(productType)
                .episodeId(episodeId)
                .selectedClipId(selectedClipId)
                .relatedProductId(relatedProductId)
                .relatedProductType(relatedProductType)
                .build(), "product_frag");
    }

    /**
     * Opens or plays what a link names. The type is the link's (lower case) or a product type.
     */
    public void handleProductFromDeeplink(int itemId, String type, Integer articleOrRecordingId,
                                          Routing.RoutingType routingType, EpgProgram program) {
        // Upper-casing with the root locale makes the switch match on any device language; a
        // Turkish default locale would otherwise turn i into a dotted capital. A null type becomes
        // empty, so with WATCH it falls to the default branch.
        final String productType = type == null ? "" : type.toUpperCase(Locale.ROOT);
        // A programme takes precedence over itemId and type. WATCH plays its catch-up, and any
        // other routing opens its place in the EPG.
        if (program != null) {
            if (routingType == Routing.RoutingType.WATCH) {
                playCatchup(program);
            } else {
                showTvEpgProgram(program);
            }
            return;
        }
        // WATCH plays directly. For example, a type of episode becomes EPISODE and plays episode
        // itemId. An unknown type opens the details screen with autoplay.
        if (routingType == Routing.RoutingType.WATCH) {
            switch (productType) {
                case "EPISODE":
                    playEpisode(itemId);
                    break;
                case "VOD":
                    playVod(itemId);
                    break;
                case "LIVE":
                    playLiveChannel(itemId);
                    break;
                case "PROGRAMME":
                case "PROGRAM":
                    // A positive articleOrRecordingId plays that recording. Null, zero or a
                    // negative value plays itemId as catch-up instead.
                    if (articleOrRecordingId != null && articleOrRecordingId > 0) {
                        startPlaybackDelegate.play(this, articleOrRecordingId, IxdaDorItem.Type.OTT_PROGRAMME, MediaSourceType.VIDEO, VideoType.RECORDING);
                    } else {
                        startPlaybackDelegate.play(this, itemId, IxdaDorItem.Type.OTT_PROGRAMME, MediaSourceType.VIDEO, VideoType.CATCHUP);
                    }
                    break;
                default:
                    showProductDetailsAutoPlay(Product.makeSimple(itemId, productType));
                    break;
            }
        } else if ("LIVE".equals(productType)) {
            showTvEpg(itemId, null, null);
        } else {
            showNewDetail(itemId, productType, articleOrRecordingId, null, null, null);
        }
    }

    /**
     * After a purchase: the details screen plays the product when it may, else it shows it.
     */
    public void playProductOrShowDetails(int itemId, String type, Integer articleOrRecordingId,
                                         Routing.RoutingType routingType, EpgProgram program) {
        // The type is upper-cased with the root locale and null stays null. The details screen
        // then opens with autoplay.
        showProductDetailsAutoPlay(Product.makeSimple(itemId, type == null ? null : type.toUpperCase(Locale.ROOT)));
    }

    public void addTvDevice() {
        // The scanner returns an accepted code as an in-app link through onNewIntent, not as an
        // activity result.
        CameraBarcodeActivity_.intent(this).start();
    }

    public void addTvDevice(Otc otc) {
        // Success is only logged. A failure shows a report dialog whose text OtcUtils builds from
        // the error, with ErrorManager's getErrorText passed in.
        disposables.add(viewModel.getValue().addTvDevice(otc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> Timber.d("tv device added"),
                        e -> toastUtils.showErrorDialogWithReport(this, getLifecycle(),
                                OtcUtils.INSTANCE.getOtcErrorMessage(strings, e, errorManager::getErrorText),
                                ReportPopupEventUseCase.PopupType.ERROR_INFO, null)
                ));
    }

    public void addToFavorite(int itemId) {
        favoritesManager.addToFavorite(itemId, false);
    }

    public void logout() {
        loginManager.logout();
    }

    /**
     * Offers to switch the app to the item's language; either way the item's link is followed.
     */
    public void forceLanguageAndRedirect(String language, String url) {
        toastUtils.createLanguageAndRedirectDialog(this, getLifecycle(), language, new ToastUtils.OnYesNoClickedListener() {
            @Override
            public void yes() {
                // The language is stored before the event is posted, so this class's own
                // LanguageChangedEvent handler, which fetches translations and recreates, runs
                // with the new language already saved.
                offlineCache.putLanguage(language);
                bus.post(new AppStateController.LanguageChangedEvent(language));
                actionHelper.follow(url);
            }

            @Override
            public void no() {
                // Declining keeps the current language but still follows the link.
                actionHelper.follow(url);
            }
        });
    }

    // ----------------------------------------------------------------------
    // PLAYBACK
    // ----------------------------------------------------------------------

    public void playVod(int id) {
        // Each play method only sets the item type and video type for StartPlaybackDelegate. A VOD
        // plays as MOVIE, and a trailer uses the VOD item type with TRAILER.
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.VOD, MediaSourceType.VIDEO, VideoType.MOVIE);
    }

    public void playEpisode(int id) {
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.EPISODE, MediaSourceType.VIDEO, VideoType.MOVIE);
    }

    public void playClip(int id) {
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.CLIP, MediaSourceType.VIDEO, VideoType.CLIP);
    }

    public void playTrailer(int id) {
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.VOD, MediaSourceType.VIDEO, VideoType.TRAILER);
    }

    public void playLiveChannel(int id) {
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.OTT_LIVE, MediaSourceType.VIDEO, VideoType.LIVE);
    }

    public void playLiveProgramme(int id, int liveId) {
        // A programme airing now plays as LIVE video under the OTT_PROGRAMME type, whereas
        // playLiveChannel uses OTT_LIVE.
        startPlaybackDelegate.play(this, id, IxdaDorItem.Type.OTT_PROGRAMME, MediaSourceType.VIDEO, VideoType.LIVE);
    }

    public void playLiveProgramme(EpgProgram program) {
        playLiveProgramme(program.getId(), program.getLiveId());
    }

    public void playCatchup(EpgProgram program) {
        // Catch-up plays a past programme by its own id, with the same item type as a live
        // programme but CATCHUP video.
        startPlaybackDelegate.play(this, program.getId(), IxdaDorItem.Type.OTT_PROGRAMME, MediaSourceType.VIDEO, VideoType.CATCHUP);
    }

    // ----------------------------------------------------------------------
    // TOOLBAR AND MENUS
    // ----------------------------------------------------------------------

    public final Fragment getCurrentScreen() {
        // front_container is checked first, so a login or profile screen counts as current even
        // while a main screen sits beneath it. Returns null when both containers are empty.
        final Fragment front = getSupportFragmentManager().findFragmentById(R.id.front_container);
        return front != null ? front : getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * The in-app destinations of the screen shown, so the menus can mark their item.
     */
    public List<String> getInAppDestination() {
        // Reads main_container only, so the menu marks follow the main screen even while a front
        // screen covers it. A screen that does not implement InAppDestinationListener gives an
        // empty list.
        final Fragment screen = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (screen instanceof InAppDestinationListener) {
            return ((InAppDestinationListener) screen).getInAppDestinations();
        }
        return Collections.emptyList();
    }

    /**
     * Brings the toolbar (title, logo, title overlay) and the menus' marked item in line with the
     * screen shown.
     */
    public void updateCurrentAppContentIndicator() {
        // Called after every back stack change and at the end of showHome.
        final Fragment screen = getCurrentScreen();
        String title = null;
        if (screen instanceof ToolbarStateListener) {
            final ToolbarStateListener state = (ToolbarStateListener) screen;
            title = state.getTitle();
            // A screen that does not ask for the overlay to be hidden leaves it as it was, visible
            // or not.
            if (state.hideTitleOverlay()) {
                titleOverlay.setVisibility(View.GONE);
            }
            toolbarLogo.setVisibility(state.displayToolbarLogo() ? View.VISIBLE : View.GONE);
        } else {
            titleOverlay.setVisibility(View.GONE);
            toolbarLogo.setVisibility(View.GONE);
        }
        // A null or empty title switches the title off instead of showing a blank one.
        getSupportActionBar().setDisplayShowTitleEnabled(!TextUtils.isEmpty(title));
        getSupportActionBar().setTitle(title);
        // The logo image is set even when the logo itself is hidden.
        logoResourceProvider.setMainLogoFor(toolbarLogo);
        // The view model gets the new destinations on every call, including an empty list.
        viewModel.getValue().onInAppDestinationChanged(getInAppDestination());
    }

    public String getProfileName() {
        return profileManager.getProfileName();
    }

    // ----------------------------------------------------------------------
    // EVENTS
    // ----------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSplash event) {
        // Nothing in this class shows the cover again.
        cover.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuItemProvider.BottomMenuChangedEvent event) {
        // The whole item list is reloaded from the provider rather than patched.
        bottomNavigation.setMenuItems(menuItemProvider.getBottomMenuItems());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuItemProvider.BottomMenuSetSelectedEvent event) {
        bottomNavigation.setSelectedMenuItem(event.getItem(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenuItemProvider.ReloadBindings event) {
        // invalidateAll re-evaluates every binding expression, and the view model is told the
        // translations changed.
        binding.invalidateAll();
        viewModel.getValue().translationsUpdated();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationFragment.HideMenuIconEvent event) {
        // Hiding disables the drawer indicator and clears the navigation icon. Showing enables the
        // indicator again, and the toggle restores its icon.
        drawerToggle.setDrawerIndicatorEnabled(!event.isShouldHide());
        if (event.isShouldHide()) {
            toolbar.setNavigationIcon(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfilesFragment.ToggleBottomNavigationEvent event) {
        // Shows or hides the bottom bar according to the event.
        bottomNavigation.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Another profile was picked: a switch into or out of kids mode needs the other theme.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfilesFragment.ChangeProfileEvent event) {
        // Home is rebuilt first with the new profile's kids or adult label. recreate runs only
        // when the inherited isCurrentKidsModeEnabled differs from isKidsModeEnabled().
        showHome();
        if (isCurrentKidsModeEnabled != isKidsModeEnabled()) {
            recreate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateController.ChangedEvent event) {
        // A maintenance screen already shown stays: shown anew, its replacement could land after a removal queued
        // meanwhile (the removal finds the old one) and stay once the portal is back.
        if (appStateController.isUnderMaintenance()) {
            if (getSupportFragmentManager().findFragmentByTag("under_maintenance") != null) {
                return;
            }
            showLock(R.id.lock_container, UnderMaintenanceFragment_.builder().build(), "under_maintenance");
        } else {
            // Removing by tag does nothing when no maintenance screen is shown.
            removeLock("under_maintenance");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateController.LanguageChangedEvent event) {
        // Translations are fetched first. Only on success is app state restarted and the activity
        // recreated; a failure is only logged and the current texts stay.
        disposables.add(fetchTranslationsUseCase.getValue().invoke(event.getLang())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    appStateController.restart();
                    recreate();
                }, Timber::e));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateController.AccountSuspendedEvent event) {
        showAccountSuspendedScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideAccountSuspendedScreen event) {
        removeLock("account_suspended");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStateController.MissingConsentsEvent event) {
        showMissingConsentsScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideMissingConsentsScreen event) {
        removeLock("missing_consents");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginManager.LoginStatusChanged event) {
        // Any type other than Login counts as a logout. In both cases app state is initialised
        // again with true after the report.
        if (event.getType() == LoginManager.LoginStatusChanged.Type.Login) {
            viewModel.getValue().reportUserLogInEvent();
        } else {
            viewModel.getValue().reportUserLogOutEvent();
        }
        appStateController.initializeIfNeeded(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowLoginScreen event) {
        // Opens login in the front container, above whatever screen is shown.
        showLogIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowNoInternet event) {
        // Replaces whatever the no-internet container held.
        showNoInternet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RetryLoadingAppState event) {
        // The no-internet screen is removed first and app state then restarts. A productId of 0,
        // the int default, means there is nothing to reopen; any other id opens that product's
        // details.
        removeLock("no_internet");
        appStateController.restart();
        if (event.productId != 0) {
            showProductDetails(Product.makeSimple(event.productId, event.productType));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowDownload event) {
        // Removes the no-internet screen, then opens the list of downloaded items in the main
        // container.
        removeLock("no_internet");
        showOfflineItems();
    }

    /**
     * Posted once the home sections have loaded, or failed to: the cover over the screen goes.
     */
    public static class HideSplash {
    }

    /**
     * Handled by removing the missing_consents lock screen.
     */
    public static class HideMissingConsentsScreen {
    }

    /**
     * Handled by removing the account_suspended lock screen.
     */
    public static class HideAccountSuspendedScreen {
    }

    /**
     * Handled by opening the login screen in the front container.
     */
    public static class ShowLoginScreen {
        public final Integer userId;
        public final ProductType productType;

        public ShowLoginScreen(Integer userId, ProductType productType) {
            this.userId = userId;
            this.productType = productType;
        }
    }

    /**
     * Handled by showing the no-internet lock screen.
     */
    public static class ShowNoInternet {
    }

    /**
     * The no-internet screen's retry; it opens the product it carries, if any.
     */
    public static class RetryLoadingAppState {
        /**
         * 0 means there is no product to reopen. The fields are public and also have getters and
         * setters.
         */
        public int productId;
        public String productType;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }
    }

    /**
     * Handled by leaving the no-internet screen for the downloaded items list.
     */
    public static class ShowDownload {
    }
}
