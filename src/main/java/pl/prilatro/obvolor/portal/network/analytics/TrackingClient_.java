/*
 * Provides one shared TrackingClient per process. getInstance_ creates it on first use with the
 * application context, copies that context into the inherited field, then runs setup.
 */
package pl.prilatro.obvolor.portal.network.analytics;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrackingClient_
    extends TrackingClient
{

    public Context context_;
    public Object rootFragment_;
    public static TrackingClient_ instance_;

    public TrackingClient_(Context context) {
        context_ = context;
    }

    public TrackingClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TrackingClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set aside while the bean is built and is put
            // back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context keeps the long-lived instance from holding on to an
            // Activity.
            instance_ = new TrackingClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        // The inherited context is assigned before setup() is called.
        context = context_;
        setup();
    }

}
