/*
 * Lazily creates one AndroidUtils from the application context and caches it in the static
 * instance_, so later calls with any context return the same object. The view-change notifier is
 * cleared during construction and restored afterwards, and init_ has nothing to inject.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AndroidUtils_ extends AndroidUtils
{

  public Context context_;
  public Object rootFragment_;

  public AndroidUtils_(Context context) {
    context_ = context;
  }

  public AndroidUtils_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static AndroidUtils_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new AndroidUtils_(context.getApplicationContext());
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
  }

  public static AndroidUtils_ instance_;

}
