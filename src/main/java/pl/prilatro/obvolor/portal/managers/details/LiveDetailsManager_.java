/*
 * Creates the singleton live details manager, injects its collaborators, and applies its threading
 * annotations. getInstance_ builds the instance once on the application context, and init_ fills
 * errorManager, strings, client and bus from their own singletons. loadDetails asserts the UI
 * thread and then delegates. loadProductInBkg runs the superclass body as a BackgroundExecutor
 * task, so subscribing to the client happens off the main thread. onLoadError and updateProduct
 * schedule the superclass call on the UI thread, which keeps every change to the products map on
 * that thread.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class LiveDetailsManager_ extends LiveDetailsManager {
  public Context context_;
  public Object rootFragment_;
  public static LiveDetailsManager_ instance_;

  public LiveDetailsManager_(Context context) {
    context_ = context;
  }

  public LiveDetailsManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static LiveDetailsManager_ getInstance_(Context context) {
    if (instance_ == null) {
      // The notifier is cleared while the bean is built and restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LiveDetailsManager_(context.getApplicationContext());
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
    // This fails when called off the main thread, before any state changes.
    BackgroundExecutor.checkUiThread();
    super.loadDetails(productId);
  }

  @Override
  public void loadProductInBkg(final int productId) {
    // The task has an empty id, zero delay and an empty serial.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          LiveDetailsManager_.super.loadProductInBkg(productId);
        } catch (Throwable e) {
        // Anything thrown while setting up the request is passed to the default uncaught handler
        // rather than being lost inside the executor. Errors from the request itself arrive
        // through onLoadError instead.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onLoadError(final int productId, final Throwable t) {
    // This runs on the UI thread even if the error callback was delivered elsewhere.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        LiveDetailsManager_.super.onLoadError(productId, t);
      }
    }, 0);
  }

  @Override
  public void updateProduct(final int id, final Epg productDetails) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        LiveDetailsManager_.super.updateProduct(id, productDetails);
      }
    }, 0);
  }

}
