/*
 * Supplies one lazily created WatchedManager for the whole process and wires its collaborators
 * before its first use. getInstance_ builds the instance once on the application context and calls
 * init_, which injects loginManager, client and profileManager from their own singletons. Only
 * after that does init_ call load(), so load() can rely on all three being set.
 */
package pl.prilatro.obvolor.portal.managers.bookmarks;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class WatchedManager_ extends WatchedManager {
  public Context context_;
  public Object rootFragment_;
  public static WatchedManager_ instance_;

  public WatchedManager_(Context context) {
    context_ = context;
  }

  public WatchedManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static WatchedManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is kept rather than the caller's context, so the shared instance
      // outlives any single screen.
      instance_ = new WatchedManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    loginManager = LoginManager_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    profileManager = ProfileManager_.getInstance_(context_);
    load();
  }

}
