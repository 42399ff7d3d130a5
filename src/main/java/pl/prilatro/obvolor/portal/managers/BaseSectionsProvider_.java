/*
 * Builds a BaseSectionsProvider by resolving its collaborators from the given context: time
 * provider, client, event bus, error and string helpers, favorites, watched and login managers,
 * product details and profiles. Every getInstance_ call returns a new instance. rebind replaces
 * the context and resolves all collaborators again, and the two-argument constructor also records
 * the root fragment.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import pl.prilatro.obvolor.portal.managers.bookmarks.WatchedManager_;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class BaseSectionsProvider_ extends BaseSectionsProvider {
  public Context context_;
  public Object rootFragment_;

  public BaseSectionsProvider_(Context context) {
    context_ = context;
    init_();
  }

  public static BaseSectionsProvider_ getInstance_(Context context) {
    return new BaseSectionsProvider_(context);
  }

  public final void init_() {
    timeProvider = TimeProvider_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
    favoritesManager = FavoritesManager_.getInstance_(context_);
    watchedManager = WatchedManager_.getInstance_(context_);
    loginManager = LoginManager_.getInstance_(context_);
    productDetailsProvider = TvProductDetailsProvider_.getInstance_(context_);
    profileManager = ProfileManager_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static BaseSectionsProvider_ getInstance_(Context context, Object rootFragment) {
    return new BaseSectionsProvider_(context, rootFragment);
  }

  public BaseSectionsProvider_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }
}
