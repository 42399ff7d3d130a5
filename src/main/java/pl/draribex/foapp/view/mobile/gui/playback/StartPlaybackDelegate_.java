/*
 * Holds one lazily created, process-wide StartPlaybackDelegate instance built from the application
 * context, so the stored context does not depend on which caller came first.
 */
package pl.draribex.foapp.view.mobile.gui.playback;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartPlaybackDelegate_ extends StartPlaybackDelegate {
  public Context context_;

  public StartPlaybackDelegate_(Context context) {
    context_ = context;
  }

  public static StartPlaybackDelegate_ getInstance_(Context context) {
    // Only the first call creates the instance; later calls return it and ignore their context
    // argument.
    if (instance_ == null) {
      // Suspend the current view-change notifier while the singleton is created
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new StartPlaybackDelegate_(context.getApplicationContext());
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
  }

  public static StartPlaybackDelegate_ instance_;

  public Object rootFragment_;

  /**
   * This constructor also stores a root fragment; getInstance_ uses only the one-argument
   * constructor.
   */
  public StartPlaybackDelegate_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }
}
