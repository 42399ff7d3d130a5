/*
 * Subclass that builds and wires the shared TrackingController. getInstance_ creates the instance
 * once, on the application context, and init_ fills the bean fields with each collaborator's own
 * shared instance. While the instance is built, the current OnViewChangedNotifier is swapped out
 * for null and then restored.
 */
package pl.prilatro.obvolor.portal.managers.tracking;

import android.content.Context;
import android.util.Log;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.network.analytics.TrackingClient_;
import pl.prilatro.obvolor.portal.utils.AndroidUtils_;

public final class TrackingController_
        extends TrackingController
{

    public Context context_;
    public Object rootFragment_;
    public static TrackingController_ instance_;

    public TrackingController_(Context context) {
        context_ = context;
    }

    public TrackingController_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TrackingController_ getInstance_(Context context) {
        if (instance_ == null) {
            // The previous notifier is kept so that it can be put back after construction.
            OnViewChangedNotifier onViewChangedNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // Using the application context keeps the shared instance from holding on to the
            // caller's context.
            instance_ = new TrackingController_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        }
        return instance_;
    }

    public final void init_() {
        client = TrackingClient_.getInstance_(context_);
        androidUtils = AndroidUtils_.getInstance_(context_);
        offlineCache = OfflineCache_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
        // The context field is filled only when the application context is an App; otherwise it
        // stays null and a warning is logged.
        if (context_ instanceof App) {
            context = ((App) context_);
        } else {
            Log.w("TrackingController_", ("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext App won't be populated");
        }
    }

}
