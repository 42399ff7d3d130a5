/*
 * Gives RelatedClipsManager one process-wide instance built from the application context and fills
 * its five collaborators from their own shared instances. Obtain it through getInstance_, because
 * the plain constructors leave every dependency null until init_ runs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class RelatedClipsManager_
  extends RelatedClipsManager
{
  public static RelatedClipsManager_ instance_;
  public Context context_;
  public Object rootFragment_;

  public RelatedClipsManager_(Context context)
  {
    this.context_ = context;
  }

  public RelatedClipsManager_(Context context, Object rootFragment)
  {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
  }

  public static RelatedClipsManager_ getInstance_(Context context)
  {
    if (instance_ == null)
    {
      // The current view-change notifier is set aside during construction and put back afterwards,
      // so building the object leaves it unchanged.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new RelatedClipsManager_(context.getApplicationContext());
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
    productDetailsProvider = TvProductDetailsProvider_.getInstance_(context_);
  }

}
