/*
 * Builds and holds the one process-wide LoginManager. On first use, getInstance_ creates it with
 * the application context, fills its collaborator fields from the shared instances of the other
 * services and then runs setup(). Later calls return the same object.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.AndroidUtils_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class LoginManager_
  extends LoginManager
{
  public static LoginManager_ instance_;
  public Context context_;
  public Object rootFragment_;
  
  public LoginManager_(Context context) {
    this.context_ = context;
  }
  
  public static LoginManager_ getInstance_(Context context) {
    // instance_ is stored before init_ runs, so a collaborator whose own init_ asks for
    // LoginManager_ again gets this same object instead of building a second one.
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new LoginManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    } 
    return instance_;
  }
  
  public final void init_() {
    this.preferences = new PreferencesManager_(this.context_);
    this.androidUtils = AndroidUtils_.getInstance_(this.context_);
    this.bus = EventBus_.getInstance_(this.context_);
    this.client = IxdaDorClient_.getInstance_(this.context_);
    this.profileManager = ProfileManager_.getInstance_(this.context_);
    this.offlineCache = OfflineCache_.getInstance_(this.context_);
    this.timeProvider = TimeProvider_.getInstance_(this.context_);
    this.paidManager = PaidManager_.getInstance_(this.context_);
    // Every collaborator and the context are assigned before setup() runs, so setup() can use any
    // of them.
    this.context = this.context_;
    setup();
  }
  
  public LoginManager_(Context context, Object rootFragment) {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }
}
