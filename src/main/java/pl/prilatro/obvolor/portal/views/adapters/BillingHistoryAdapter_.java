/*
 * Subclass that fills the adapter's injected fields from a Context: a Strings instance for that
 * context, and the activity field when the context is an Activity. Each constructor and rebind
 * stores the context and reruns init_.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import pl.prilatro.obvolor.portal.utils.Strings_;

public final class BillingHistoryAdapter_ extends BillingHistoryAdapter {
  public Context context_;
  public Object rootFragment_;

  public BillingHistoryAdapter_(Context context) {
    context_ = context;
    init_();
  }

  public static BillingHistoryAdapter_ getInstance_(Context context) {
    return new BillingHistoryAdapter_(context);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static BillingHistoryAdapter_ getInstance_(Context context, Object rootFragment) {
    return new BillingHistoryAdapter_(context, rootFragment);
  }

  public BillingHistoryAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public final void init_() {
    strings = Strings_.getInstance_(context_);
    // With a non-Activity context, activity stays unset and only a warning is logged; strings is
    // still injected.
    if (context_ instanceof Activity) {
      activity = ((Activity) context_);
    } else {
      Log.w("BillingHistoryAdapter_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
    }
  }
}
