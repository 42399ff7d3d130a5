/*
 * Subclass of EpgManager that builds one shared instance, wires its dependencies and applies its
 * thread annotations. getInstance_ creates the instance on the application context the first time
 * it is called. init_ then assigns every dependency and calls setup. notifyChanged is checked to
 * run on the UI thread, and the two list callbacks are reposted to the UI thread.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.Epgs;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class EpgManager_ extends EpgManager {

  public static EpgManager_ instance_;
  public Context context_;
  public Object rootFragment_;

  public EpgManager_(Context context) {
    context_ = context;
  }

  public EpgManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static EpgManager_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view notifier is swapped out while the instance is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new EpgManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  /**
   * Every dependency, the bus included, is assigned before setup() registers on the bus.
   */
  public final void init_() {
    preferencesManager = new PreferencesManager_(context_);
    bus = EventBus_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    epgLiveManager = EpgLiveManager_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    timeProvider = TimeProvider_.getInstance_(context_);
    setup();
  }

  @Override
  public void notifyChanged() {
    BackgroundExecutor.checkUiThread();
    super.notifyChanged();
  }

  @Override
  public void loadAllChannelsError(final Throwable throwable, final long currRequestId) {
    // Queued on the UI thread with no delay, so the parent's stale-request check runs there.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EpgManager_.super.loadAllChannelsError(throwable, currRequestId);
      }
    }, 0);

  }

  @Override
  public void updateAllChannels(final long currRequestId, final Epgs epgs, final Epgs visibleEpgs) {
    // Same UI-thread hand-off as the error path, so allChannels and channelsMap are changed only
    // on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EpgManager_.super.updateAllChannels(currRequestId, epgs, visibleEpgs);
      }
    }, 0);

  }
}
