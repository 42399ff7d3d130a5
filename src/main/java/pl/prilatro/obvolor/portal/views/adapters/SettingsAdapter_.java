/*
 * Subclass that builds a SettingsAdapter for a given Context and fills its helper fields. Each
 * constructor, and rebind, stores the context and runs init_, which takes every helper from its
 * own getInstance_ with that context. The root Activity field is only set when the context is an
 * Activity; for any other context a warning naming the context class is logged and the field is
 * left as it was.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.details.SubscriberDetailManager_;
import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.Strings_;
import pl.prilatro.obvolor.portal.utils.ToastUtils_;

public final class SettingsAdapter_
        extends SettingsAdapter
{

    private Context context_;
    private Object rootFragment_;

    private SettingsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingsAdapter_ getInstance_(Context context) {
        return new SettingsAdapter_(context);
    }

    /**
     * Swaps in a new context and fetches every helper again; activity is replaced only if the new
     * context is an Activity.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        toastUtils = ToastUtils_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
        subscriberDetailManager = SubscriberDetailManager_.getInstance_(context_);
        actionHelper = ActionHelper_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("SettingsAdapter_", (new StringBuilder()).append("Due to Context class ").append(context_.getClass().getSimpleName()).append(", the @RootContext Activity won't be populated").toString());
        }
    }

    public static SettingsAdapter_ getInstance_(Context context, Object rootFragment_) {
        return new SettingsAdapter_(context, rootFragment_);
    }

    private SettingsAdapter_(Context context, Object rootFragment_) {
        context_ = context;
        // Same as the one-argument constructor but also keeps the root fragment object.
        this.rootFragment_ = rootFragment_;
        init_();
    }


}
