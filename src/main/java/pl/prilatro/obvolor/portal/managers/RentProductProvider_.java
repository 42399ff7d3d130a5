/*
 * Gives RentProductProvider one shared instance built from the application context, fills its five
 * collaborators, and moves every onError call onto the main thread. Construct it through
 * getInstance_ so that init_ has run, because the public constructors alone leave the injected
 * fields null.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class RentProductProvider_
  extends RentProductProvider
{
  public static RentProductProvider_ instance_;
  public Context context_;
  public Object rootFragment_;

  public RentProductProvider_(Context context)
  {
    this.context_ = context;
  }

  public RentProductProvider_(Context context, Object rootFragment)
  {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  public static RentProductProvider_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new RentProductProvider_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  public final void init_() {
    client = IxdaDorClient_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    strings = Strings_.getInstance_(context_);
    toastUtils = ToastUtils_.getInstance_(context_);
  }

  /**
   * Posting with zero delay hands the call to the main thread. The inherited onError runs after
   * this method returns, even when this method is itself called on the main thread.
   */
  @Override
  public void onError(final Throwable throwable) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        RentProductProvider_.super.onError(throwable);
      }
    }, 0);

  }

}
