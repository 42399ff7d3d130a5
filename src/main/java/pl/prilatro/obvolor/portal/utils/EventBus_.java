/*
 * Holds the single EventBus instance, created on the application context the first time
 * getInstance_ is called and returned unchanged afterwards. init_ has nothing to inject, so the
 * instance is ready as soon as the constructor has installed the bus.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EventBus_
    extends pl.prilatro.obvolor.portal.utils.EventBus
{

    public static EventBus_ instance_;
    public Context context_;
    public Object rootFragment_;

    public EventBus_(Context context) {
        context_ = context;
    }

    public EventBus_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static EventBus_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null during construction and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EventBus_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    public final void init_() {
    }

}
