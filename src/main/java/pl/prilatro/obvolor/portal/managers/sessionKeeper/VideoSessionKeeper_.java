/*
 * Singleton wiring for VideoSessionKeeper. getInstance_ builds one instance on the application
 * context, and init_ injects the REST client and bus. The overrides move onPingFailed and
 * onPingSuccess to the UI thread and run pingSession on a background executor.
 */
package pl.prilatro.obvolor.portal.managers.sessionKeeper;

import android.annotation.SuppressLint;
import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class VideoSessionKeeper_
    extends VideoSessionKeeper {

  public Context context_;

  public Object rootFragment_;

  public static VideoSessionKeeper_ instance_;

  public static VideoSessionKeeper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The notifier is cleared while the bean is built and restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new VideoSessionKeeper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public VideoSessionKeeper_(Context context) {
    context_ = context;
  }

  public VideoSessionKeeper_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public final void init_() {
    // There is no setup hook, so this bean does not register on the bus.
    restClient = IxdaDorClient_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
  }

  @Override
  public void onPingFailed(final Integer code) {
    // Queued to the UI thread with zero delay, so the callback may run after the caller has
    // returned.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        VideoSessionKeeper_.super.onPingFailed(code);
      }
    }, 0L);
  }

  @Override
  public void onPingSuccess(final long timeout) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        VideoSessionKeeper_.super.onPingSuccess(timeout);
      }
    }, 0L);
  }

  @Override
  @SuppressLint(value = "CheckResult")
  public void pingSession(final String videoSessionId, final String prolongUrl) {
    // Starts the ping on the background executor with no delay, so the scheduled run returns to
    // the handler at once.
    org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          VideoSessionKeeper_.super.pingSession(videoSessionId, prolongUrl);
        } catch (Throwable e) {
          // Any throwable from starting the ping is passed to the default uncaught-exception
          // handler instead of staying inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

}
