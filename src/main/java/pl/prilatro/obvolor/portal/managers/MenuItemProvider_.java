/*
 * Supplies the single MenuItemProvider, created lazily from the application context with its
 * ActionHelper and EventBus taken from their shared instances.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class MenuItemProvider_
  extends MenuItemProvider
{
  public static MenuItemProvider_ instance_;
  public Context context_;
  public Object rootFragment_;
  
  public MenuItemProvider_(Context context) {
    this.context_ = context;
  }
  
  public static MenuItemProvider_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      // Only the application context is kept, so this long-lived object does not keep an activity
      // reachable.
      instance_ = new MenuItemProvider_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    } 
    return instance_;
  }
  
  /**
   * Both fields must be set before any setter runs, because setItems and setBottomMenuItem
   * dereference them.
   */
  public final void init_() {
    this.actionHelper = ActionHelper_.getInstance_(this.context_);
    this.bus = EventBus_.getInstance_(this.context_);
  }
  
  public MenuItemProvider_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }
}
