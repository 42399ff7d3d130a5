/*
 * Subclass of PaidManager that provides one process-wide instance and moves work between threads.
 * init_ injects the bus, client, error manager and login manager before it calls setup.
 * reloadInBkg runs on a background executor, while onError and onSuccess are posted to the UI
 * thread. As a result, the request id check and the changes to the paid set happen on the main
 * thread.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.payment.AvailableItem;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class PaidManager_ extends PaidManager {
  public Context context_;
  public Object rootFragment_;

  public static PaidManager_ instance_;

  public PaidManager_(Context context) {
    context_ = context;
  }

  public PaidManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static PaidManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Built from the application context; later calls return this instance whatever context they
      // pass.
      instance_ = new PaidManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    bus = EventBus_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    loginManager = LoginManager_.getInstance_(context_);
    setup();
  }

  @Override
  public void onError(final long requestId, final Throwable throwable) {
    // The parameters are final so that the runnable can capture them for the deferred call.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PaidManager_.super.onError(requestId, throwable);
      }
    }, 0L);
  }

  @Override
  public void onSuccess(final long requestId, final List<AvailableItem> availableItems) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        PaidManager_.super.onSuccess(requestId, availableItems);
      }
    }, 0L);
  }

  @Override
  public void reloadInBkg(final long requestId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          PaidManager_.super.reloadInBkg(requestId);
        } catch (Throwable e) {
          // A failure thrown by the background call goes to the default uncaught-exception handler
          // instead of staying inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
