/*
 * Subclass that wires AppStateController's dependencies and keeps one shared instance in
 * instance_. getInstance_ builds it once from the application context, fills each injected field
 * in init_, and returns that same object on every later call. initializeIfNeeded is overridden to
 * check for the UI thread before the parent logic runs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class AppStateController_ extends AppStateController {
  public Context context_;
  public Object rootFragment_;

  public static AppStateController_ instance_;

  public AppStateController_(Context context) {
    context_ = context;
  }

  public static AppStateController_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current notifier is detached while the instance initializes and restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Uses the application context, so the shared instance does not keep an activity alive.
      instance_ = new AppStateController_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    preferencesManager = new PreferencesManager_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    loginManager = LoginManager_.getInstance_(context_);
    allCategoriesProvider = AllCategoriesProvider_.getInstance_(context_);
    menuItemProvider = MenuItemProvider_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
    offlineCache = OfflineCache_.getInstance_(context_);
    coverHelper = CoverHelper_.getInstance_(context_);
    context = context_;
  }

  @Override
  public void initializeIfNeeded(final boolean allowUnderflow, final boolean profileChanged) {
    // Throws when called off the main thread, enforcing the parent's UI-thread expectation before
    // delegating.
    BackgroundExecutor.checkUiThread();
    {
      super.initializeIfNeeded(allowUnderflow, profileChanged);
    }
  }

  public AppStateController_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  private void super$initializeIfNeeded(final boolean allowUnderflow, final boolean profileChanged) {
    super.initializeIfNeeded(allowUnderflow, profileChanged);
  }
}
