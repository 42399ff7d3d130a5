/*
 * Creates the single LogoResourceProvider on first request and binds it to the application
 * context. It fills the login manager, offline cache and image loader bridge from their own shared
 * instances, and later calls return the stored object.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class LogoResourceProvider_
  extends LogoResourceProvider
{
  public static LogoResourceProvider_ instance_;
  public Context context_;
  public Object rootFragment_;
  
  public LogoResourceProvider_(Context context) {
    this.context_ = context;
  }
  
  public static LogoResourceProvider_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LogoResourceProvider_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    } 
    return instance_;
  }
  
  /**
   * No setup step follows these assignments, so the instance is ready as soon as the three lookups
   * return.
   */
  public final void init_() {
    this.loginManager = LoginManager_.getInstance_(this.context_);
    this.offlineCache = OfflineCache_.getInstance_(this.context_);
    this.imageLoaderBridge = ImageLoaderBridge_.getInstance_(this.context_);
  }
  
  public LogoResourceProvider_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }
}
