/*
 * Creates the single shared RemindersManager from the application context on first request and
 * injects its dependencies, including the context field itself. Later requests return that same
 * object, whatever context they pass.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.ScheduleHelper_;

public final class RemindersManager_
  extends RemindersManager
{
  public static RemindersManager_ instance_;
  public Context context_;
  public Object rootFragment_;

  public RemindersManager_(Context context)
  {
    this.context_ = context;
  }

  public RemindersManager_(Context context, Object rootFragment)
  {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  public static RemindersManager_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new RemindersManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_()
  {
    loginManager = LoginManager_.getInstance_(context_);
    client = IxdaDorClient_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    scheduleHelper = ScheduleHelper_.getInstance_(context_);
    offlineCache = OfflineCache_.getInstance_(context_);
    // setup() runs after every collaborator and the context are assigned, so it finds all of them
    // set.
    context = context_;
    setup();
  }

}
