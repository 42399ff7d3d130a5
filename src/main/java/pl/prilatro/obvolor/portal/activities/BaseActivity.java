/*
 * Before any view exists, the AfterInject hook reads the kids-mode preference and picks one of two
 * themes, so the activity is styled from its first layout. While the activity is started,
 * HttpSessionKeeper runs: start comes in onStart before super, and stop comes in onStop. Each
 * application-open event fired in onRestart adds its subscription to the shared
 * CompositeDisposable. onStop clears that composite, so a pending event never outlives the stopped
 * activity. Orientation and layout helpers read boolean resources rather than measuring the
 * screen.
 */
package pl.prilatro.obvolor.portal.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.interactor.analytics.ApplicationOpenEventUseCase;
import pl.draribex.foapp.domain.interactor.analytics.RegisterNpawUseCase;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.sessionKeeper.HttpSessionKeeper;
import pl.prilatro.obvolor.portal.utils.LegacyLocaleUpdater;

import timber.log.Timber;

/**
 * Base activity: keeps the HTTP session alive while started, applies the locale
 * and the kids theme, and reports application open events.
 */
@EActivity
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Must be assigned before setupKidsThemeIfNeeded runs, because that method reads it straight
     * away.
     */
    @Pref
    public PreferencesManager_ preferencesManager;

    /**
     * Snapshot taken once at injection time. isKidsModeEnabled() reads the preference live, so the
     * two can differ after the preference changes while this activity is alive.
     */
    public boolean isCurrentKidsModeEnabled;

    public final Lazy<ApplicationOpenEventUseCase> applicationOpenEventUseCase = KoinJavaComponent.inject(ApplicationOpenEventUseCase.class);
    public final Lazy<RegisterNpawUseCase> registerNpawUseCase = KoinJavaComponent.inject(RegisterNpawUseCase.class);

    @Bean
    public HttpSessionKeeper httpSessionKeeperForBaseActivity;

    /**
     * onStop uses clear(), not dispose(). clear() disposes the current subscriptions but leaves
     * the composite usable, so events added after a later onRestart still get tracked.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public final void applicationOpenEvent() {
        // The io/main scheduling matches App's version, but here the Disposable is kept so onStop
        // can cancel it.
        final Disposable disposable = applicationOpenEventUseCase.getValue().invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    () -> { },
                    Timber::e
            );

        disposables.add(disposable);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(LegacyLocaleUpdater.INSTANCE.update(base));
    }

    /**
     * Locks the orientation depending on the device size: portrait on phones, landscape on tablets.
     */
    public void lockOrientation() {
        // Tablet detection comes from the is_large boolean resource, so it follows whichever
        // resource set matches the device.
        if (!isTablet()) {
            Timber.i("lock orientation portrait");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            Timber.i("lock orientation landscape");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Fires on every return from the stopped state. It does not fire on the first start, which
        // App.onCreate covers.
        applicationOpenEvent();
    }

    @Override
    public void onStart() {
        // The keeper starts before super.onStart(), so it is already running when fragments and
        // listeners are started.
        httpSessionKeeperForBaseActivity.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        this.httpSessionKeeperForBaseActivity.stop();
        // Cancels any application-open event still in flight, so its callback can't run after the
        // activity stops.
        disposables.clear();

        super.onStop();
    }

    //we are calling this method in order to be able to reach preferences before any view is inflated
    @AfterInject
    public void setupKidsThemeIfNeeded() {
        // Must be read before setContentView, since setTheme only affects views inflated after it.
        // For example, true selects AppBaseThemeKids.
        isCurrentKidsModeEnabled = preferencesManager.isKidsModeEnabled().get();

        if (isCurrentKidsModeEnabled) {
            setTheme(R.style.AppBaseThemeKids);
        } else {
            setTheme(R.style.AppBaseTheme);
        }
    }

    /**
     * Used to clear backStack of current window.
     */
    public void dropHistory() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack. If the
            // state is already saved, the exception is swallowed and the history stays as it was.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (IllegalStateException e) {
            // Ignored.
            // java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        }
    }

    //region Kids mode
    public boolean isKidsModeEnabled() {
        return preferencesManager.isKidsModeEnabled().get();
    }
    //endregion

    //region Orientation
    public boolean isLandscape() {
        // Value comes from resources, so it follows the resource set matching the current
        // configuration, not the live rotation.
        return getResources().getBoolean(R.bool.is_landscape);
    }

    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_large);
    }

    public void unlockOrientation() {
        // Hands orientation back to the user's rotation setting, undoing lockOrientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
    //endregion
}
