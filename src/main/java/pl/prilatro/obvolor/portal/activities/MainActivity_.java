/*
 * Extends MainActivity to assign its managers, restore a saved flag, bind views from the
 * activity_main data-binding layout and add timing logs around several navigation methods.
 * onCreate makes this activity's OnViewChangedNotifier current and runs init_, which assigns the
 * managers and registers this activity as a listener. It then calls super.onCreate and puts the
 * previous notifier back before inflating and setting the layout. Every setContentView override
 * fires the notifier, so onViewChanged looks the views up again and then calls setup(). The nested
 * IntentBuilder_ starts this activity from a Context, a support Fragment or a platform Fragment.
 */
package pl.prilatro.obvolor.portal.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.draribex.foapp.view.mobile.gui.playback.StartPlaybackDelegate_;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.databinding.ActivityMainBinding;
import pl.prilatro.obvolor.portal.managers.AllCategoriesProvider_;
import pl.prilatro.obvolor.portal.managers.AppStateController_;
import pl.prilatro.obvolor.portal.managers.AvatarsManager_;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.FavoritesManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.LogoResourceProvider_;
import pl.prilatro.obvolor.portal.managers.MenuItemProvider_;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.ProductRecommendationsManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.managers.RemindersManager_;
import pl.prilatro.obvolor.portal.managers.SeasonEpisodeManager_;
import pl.prilatro.obvolor.portal.managers.SeriesRecommendationsManager_;
import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_;
import pl.prilatro.obvolor.portal.managers.details.MovieDetailsManager_;
import pl.prilatro.obvolor.portal.managers.details.SeriesDetailsManager_;
import pl.prilatro.obvolor.portal.managers.sessionKeeper.HttpSessionKeeper_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.AndroidUtils_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;
import pl.prilatro.obvolor.portal.views.DynamicBottomNavigationView;

public final class MainActivity_ extends pl.prilatro.obvolor.portal.activities.MainActivity implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; the listener registered in init_ is attached to it, and the
     * setContentView overrides fire it directly.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean, keyed by class, so each class holds at most one bean and
     * a second putBean for the same class replaces the first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();
    /**
     * Assigned in onCreate after super.onCreate returns and unbound in onDestroy, so it is still
     * null while init_ and super.onCreate run.
     */
    public ViewDataBinding viewDataBinding_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the manager fields and askedAboutPermissions are already
        // assigned when the superclass onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        final ViewGroup contentView = ((ViewGroup) findViewById(android.R.id.content));
        // Inflating with the content view as parent but attachToRoot false gives the root layout
        // params without attaching it; those params are passed on in the next line.
        viewDataBinding_ = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_main, contentView, false);
        // Goes through the two-argument override below, which fires the notifier and so runs
        // onViewChanged and setup().
        setContentView(viewDataBinding_.getRoot(), viewDataBinding_.getRoot().getLayoutParams());
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy, releasing the binding while the activity is still being
        // torn down.
        viewDataBinding_.unbind();
        super.onDestroy();
    }

    public final void init_(Bundle savedInstanceState) {
        // Preferences and avatars managers are created fresh per activity with new, while the
        // others come from getInstance_.
        preferencesManager = new PreferencesManager_(this);
        // Must run while onViewChangedNotifier_ is current, which only holds inside onCreate
        // between the two replaceNotifier calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        httpSessionKeeperForBaseActivity = HttpSessionKeeper_.getInstance_(this);
        logoResourceProvider = LogoResourceProvider_.getInstance_(this);
        seasonEpisodeManager = SeasonEpisodeManager_.getInstance_(this);
        watchedManager = WatchedManager_.getInstance_(this);
        favoritesManager = FavoritesManager_.getInstance_(this);
        appStateController = AppStateController_.getInstance_(this);
        movieDetailsManager = MovieDetailsManager_.getInstance_(this);
        seriesDetailsManager = SeriesDetailsManager_.getInstance_(this);
        productRecommendationsManager = ProductRecommendationsManager_.getInstance_(this);
        seriesRecommendationsManager = SeriesRecommendationsManager_.getInstance_(this);
        bus = EventBus_.getInstance_(this);
        toastUtils = ToastUtils_.getInstance_(this);
        loginManager = LoginManager_.getInstance_(this);
        avatarsManager = new AvatarsManager_(this, null);
        profileManager = ProfileManager_.getInstance_(this);
        errorManager = ErrorManager_.getInstance_(this);
        actionHelper = ActionHelper_.getInstance_(this);
        androidUtils = AndroidUtils_.getInstance_(this);
        strings = Strings_.getInstance_(this);
        allCategoriesProvider = AllCategoriesProvider_.getInstance_(this);
        menuItemProvider = MenuItemProvider_.getInstance_(this);
        offlineCache = OfflineCache_.getInstance_(this);
        startPlaybackDelegate = StartPlaybackDelegate_.getInstance_(this);
        remindersManager = RemindersManager_.getInstance_(this);
        offlineManager = OfflineManager_.getInstance_(this);
        // Restores saved state only after all managers are assigned; on a first launch the bundle
        // is null and nothing changes.
        restoreSavedInstanceState_(savedInstanceState);
        // Called last, after every field above is assigned.
        setupKidsThemeIfNeeded();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreSavedInstanceState_, or the flag falls back to
        // false after recreation.
        outState.putBoolean("askedAboutPermissions", askedAboutPermissions);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the superclass call, so view fields are
        // refreshed on any layout change.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id missing from the current layout, so these
        // fields can be null if a different layout is set.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        noInternet = ((FrameLayout) hasViews.internalFindViewById(R.id.no_internet));
        toolbarLogo = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_logo));
        titleOverlay = ((FrameLayout) hasViews.internalFindViewById(R.id.title_overlay));
        lockContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.lock_container));
        frontContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.front_container));
        cover = hasViews.internalFindViewById(R.id.cover);
        // Cast is valid because viewDataBinding_ is inflated from activity_main before
        // setContentView triggers this callback.
        binding = ((ActivityMainBinding) viewDataBinding_);
        bottomNavigation = ((DynamicBottomNavigationView) hasViews.internalFindViewById(R.id.bottom_navigation));
        drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(R.id.drawerLayout));
        // Called only after every view field and the binding are assigned.
        setup();
    }

    @Override
    public void closeNavigationDrawer() {
        // isLoggable is checked once per call. When it is enabled, entry is logged, wall-clock
        // time is taken and exit is logged in finally, so the duration is logged even if the
        // superclass throws, and the exception still propagates. For example, start 1000 and end
        // 1042 logs "duration in ms: 42". When it is disabled, the superclass method runs with no
        // logging.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void closeNavigationDrawer()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.closeNavigationDrawer();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void closeNavigationDrawer()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.closeNavigationDrawer();
        }
    }

    @Override
    public void dropHistory() {
        // Same timing wrapper as closeNavigationDrawer, under the same MainActivity tag.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void dropHistory()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.dropHistory();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void dropHistory()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.dropHistory();
        }
    }

    @Override
    public void openNavigationDrawer() {
        // Same timing wrapper; the superclass call is made exactly once on either branch.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void openNavigationDrawer()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.openNavigationDrawer();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void openNavigationDrawer()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.openNavigationDrawer();
        }
    }

    @Override
    public void showAccountSuspendedScreen() {
        // Same timing wrapper around the account-suspended screen.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void showAccountSuspendedScreen()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.showAccountSuspendedScreen();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void showAccountSuspendedScreen()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.showAccountSuspendedScreen();
        }
    }

    @Override
    public void showHome() {
        // Same timing wrapper around showHome.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void showHome()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.showHome();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void showHome()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.showHome();
        }
    }

    @Override
    public void showMissingConsentsScreen() {
        // Same timing wrapper around the missing-consents screen.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void showMissingConsentsScreen()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.showMissingConsentsScreen();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void showMissingConsentsScreen()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.showMissingConsentsScreen();
        }
    }

    @Override
    public void showNoInternet() {
        // Same timing wrapper around the no-internet screen.
        if (Log.isLoggable("MainActivity", Log.INFO)) {
            Log.i("MainActivity", "Entering [void showNoInternet()]");
            long startTime_ = System.currentTimeMillis();
            try {
                super.showNoInternet();
            } finally {
                Log.i("MainActivity", java.lang.String.format("Exiting [void showNoInternet()], duration in ms: %d",
                    (System.currentTimeMillis() - startTime_)));
            }
        } else {
            super.showNoInternet();
        }
    }

    /**
     * Calls the superclass implementation directly, skipping the logging wrapper in the override.
     */
    private void super$openNavigationDrawer() {
        super.openNavigationDrawer();
    }

    private void super$closeNavigationDrawer() {
        super.closeNavigationDrawer();
    }

    private void super$dropHistory() {
        super.dropHistory();
    }

    private void super$showHome() {
        super.showHome();
    }

    private void super$showAccountSuspendedScreen() {
        super.showAccountSuspendedScreen();
    }

    private void super$showMissingConsentsScreen() {
        super.showMissingConsentsScreen();
    }

    private void super$showNoInternet() {
        super.showNoInternet();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public final void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, when there is nothing to restore.
        if (savedInstanceState == null) {
            return;
        }
        // getBoolean returns false if the key is absent from the bundle.
        askedAboutPermissions = savedInstanceState.getBoolean("askedAboutPermissions");
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a wrong target type fails with ClassCastException where the
        // result is assigned.
        return ((T) findViewById(id));
    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        // Builder targets MainActivity_ using the given Context.
        return new MainActivity_.IntentBuilder_(context);
    }

    public static MainActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        // Results from an activity started through this builder are delivered to the support
        // fragment.
        return new MainActivity_.IntentBuilder_(supportFragment);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MainActivity_.IntentBuilder_(fragment);
    }

    /**
     * Exactly one constructor runs, so at most one of the two fragment fields is non-null, and
     * startForResult uses it to pick how to launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
    {

        public androidx.fragment.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(supportFragment.getActivity(), MainActivity_.class);
            this.fragmentSupport_ = supportFragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context,
            // then any other context; only the last branch drops the request code, so no result is
            // returned there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned starter wraps the builder's context for follow-up calls such as transition
            // animations.
            return new PostActivityStarter(context);
        }

    }

}
