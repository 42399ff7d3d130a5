/*
 * Creates the singleton episode details manager, injects its collaborators, and enforces its
 * threading annotations. getInstance_ builds the instance once on the application context, and
 * init_ fills errorManager, strings, client and bus from their own singletons. loadDetails checks
 * that it runs on the UI thread before delegating. onLoadError and updateProduct hand the
 * superclass call to the UI thread instead of running it inline. loadProductInBkg is not
 * overridden here, so the client request starts on the thread that called loadDetails.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.models.ProductDetails;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class EpisodeDetailsManager_ extends EpisodeDetailsManager {
  public Context context_;
  public Object rootFragment_;
  public static EpisodeDetailsManager_ instance_;

  public EpisodeDetailsManager_(Context context) {
    context_ = context;
  }

  public EpisodeDetailsManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static EpisodeDetailsManager_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view notifier is cleared during construction and restored afterwards, so
      // creating the bean does not register with whatever view is being built.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new EpisodeDetailsManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    errorManager = ErrorManager_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
  }

  @Override
  public void loadDetails(final int productId) {
    // Calling this from any thread other than the main one fails here, before the products map is
    // touched.
    BackgroundExecutor.checkUiThread();
    super.loadDetails(productId);
  }

  @Override
  public void onLoadError(final int productId, final Throwable t) {
    // The call is scheduled on the UI thread with zero delay and an empty id, so the superclass
    // body runs there however the error callback was delivered.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EpisodeDetailsManager_.super.onLoadError(productId, t);
      }
    }, 0);
  }

  @Override
  public void updateProduct(final int id, final ProductDetails productDetails) {
    // Scheduling keeps every map update on the UI thread, the same thread that loadDetails is
    // checked against.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EpisodeDetailsManager_.super.updateProduct(id, productDetails);
      }
    }, 0);
  }

}
