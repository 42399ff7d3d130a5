/*
 * Subclass of the offline content manager that supplies its context and image loader bridge and
 * keeps one process-wide instance. getInstance_ creates that instance on the first call, and init_
 * assigns the dependencies before it calls setup, so setup can rely on them.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class OfflineContentManager_ extends OfflineContentManager {
  public Context context_;
  public Object rootFragment_;

  public static OfflineContentManager_ instance_;

  public OfflineContentManager_(Context context) {
    context_ = context;
  }

  public OfflineContentManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static OfflineContentManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // The application context is kept rather than the caller's, so the singleton holds no
      // activity; later calls return this instance whatever context they pass.
      instance_ = new OfflineContentManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
    context = context_;
    setup();
  }
}
