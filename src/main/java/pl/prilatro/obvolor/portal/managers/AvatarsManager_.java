/*
 * Subclass that resolves the client, error manager and event bus from a context; each getInstance_
 * call creates a new instance. rebind swaps the context and resolves the dependencies again.
 * onSuccess is redirected onto the UI thread before the parent's handler runs.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;

import pl.draribex.foapp.domain.model.ProfileAvatar;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class AvatarsManager_ extends AvatarsManager {
  public Context context_;
  public Object rootFragment_;

  public AvatarsManager_(Context context) {
    context_ = context;
    init_();
  }

  public static AvatarsManager_ getInstance_(Context context) {
    return new AvatarsManager_(context);
  }

  public final void init_() {
    client = IxdaDorClient_.getInstance_(context_);
    errorManager = ErrorManager_.getInstance_(context_);
    bus = EventBus_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static AvatarsManager_ getInstance_(Context context, Object rootFragment) {
    return new AvatarsManager_(context, rootFragment);
  }

  public AvatarsManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  @Override
  public void onSuccess(final List<ProfileAvatar> resp) {
    // Queued with zero delay, so the avatar list is changed on the UI thread whichever thread
    // delivered the result.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        AvatarsManager_.super.onSuccess(resp);
      }
    }, 0L);
  }
}
