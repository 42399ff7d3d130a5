/*
 * Extends ProfileManager with one process-wide instance, wiring for its collaborators, and thread
 * routing. The four profile callbacks are posted to the main thread, removeProfile runs on a
 * background executor, and showError must be called from the main thread. Obtain the object
 * through getInstance_, so that init_ has filled the dependencies before any inherited method
 * runs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.draribex.foapp.domain.model.Profile;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class ProfileManager_
  extends ProfileManager
{
  public static ProfileManager_ instance_;
  public Context context_;
  public Object rootFragment_;

  public ProfileManager_(Context context)
  {
    this.context_ = context;
  }

  public ProfileManager_(Context context, Object rootFragment)
  {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  /**
   * The first call builds the single instance from the application context, so the instance does
   * not keep the caller's activity alive. Later calls ignore their argument and return the same
   * object.
   */
  public static ProfileManager_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      // Any current view-change notifier is set aside while the instance is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ProfileManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_()
  {
    // PreferencesManager_ gets a new object here, while the other collaborators come from their
    // own shared instances.
    preferencesManager = new PreferencesManager_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    appStateController = AppStateController_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
  }

  public void onCreateProfileFailed(final Throwable throwable) {
    // Posts the call to the main thread with no delay, so this method returns before the inherited
    // handler runs. The three callbacks below work the same way.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileManager_.super.onCreateProfileFailed(throwable);
      }
    }, 0);

  }

  public void onProfileCreated(final Profile profile) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileManager_.super.onProfileCreated(profile);
      }
    }, 0);

  }

  public void onProfileRemoved(final int i) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileManager_.super.onProfileRemoved(i);
      }
    }, 0);

  }

  public void onProfileUpdated(final Profile profile) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileManager_.super.onProfileUpdated(profile);
      }
    }, 0);

  }

  public void removeProfile(final int profileId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          // Runs off the main thread. Anything thrown goes to the default uncaught-exception
          // handler, so the executor does not swallow it.
          ProfileManager_.super.removeProfile(profileId);
        } catch (Throwable e) { 
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  public void showError(final String errorMessage) {
    // Throws unless the caller is already on the main thread.
    BackgroundExecutor.checkUiThread();
    super.showError(errorMessage);
  }

}
