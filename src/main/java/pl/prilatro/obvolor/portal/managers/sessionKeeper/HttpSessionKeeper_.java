/*
 * Singleton wiring for HttpSessionKeeper. getInstance_ builds one instance on the application
 * context, init_ injects its collaborators and then calls setup, and the overrides of start, stop
 * and forceHttpSessionPing check for the UI thread before they delegate.
 */
package pl.prilatro.obvolor.portal.managers.sessionKeeper;

import android.content.Context;

import io.reactivex.Single;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.AppStateController_;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class HttpSessionKeeper_
    extends HttpSessionKeeper {

  public Context context_;

  public Object rootFragment_;

  public static HttpSessionKeeper_ instance_;

  public static HttpSessionKeeper_ getInstance_(Context context) {
    if (instance_ == null) {
      // The view-change notifier is cleared while the bean is built and restored afterwards, so
      // construction does not register with a view being built.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is kept rather than the caller's context.
      instance_ = new HttpSessionKeeper_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public HttpSessionKeeper_(Context context) {
    context_ = context;
  }

  public HttpSessionKeeper_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public final void init_() {
    preferences = new PreferencesManager_(context_);
    bus = EventBus_.getInstance_(context_);
    loginManager = LoginManager_.getInstance_(context_);
    timeProvider = TimeProvider_.getInstance_(context_);
    appStateController = AppStateController_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    // setup registers on bus, so it must follow the assignments above.
    setup();
  }

  @Override
  public Single<Boolean> forceHttpSessionPing() {
    // Fails when called off the UI thread, which enforces @SupposeUiThread; start and stop do the
    // same.
    org.androidannotations.api.BackgroundExecutor.checkUiThread();
    return super.forceHttpSessionPing();
  }

  @Override
  public void start() {
    org.androidannotations.api.BackgroundExecutor.checkUiThread();
    super.start();
  }

  @Override
  public void stop() {
    org.androidannotations.api.BackgroundExecutor.checkUiThread();
    super.stop();
  }

}
