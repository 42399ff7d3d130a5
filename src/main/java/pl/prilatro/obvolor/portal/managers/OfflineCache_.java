/*
 * Holds the single OfflineCache for the process, created on first request with the application
 * context.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OfflineCache_
  extends OfflineCache
{
  public static OfflineCache_ instance_;
  public Context context_;
  public Object rootFragment_;
  
  public OfflineCache_(Context context) {
    this.context_ = context;
  }
  
  public static OfflineCache_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new OfflineCache_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    } 
    return instance_;
  }
  
  public final void init_() {
    // storage is created here rather than in the constructor, so the cache's storage-backed
    // methods depend on getInstance_ having run init_ first.
    this.storage = new OfflineCacheStorage_(this.context_);
  }
  
  public OfflineCache_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }
}
