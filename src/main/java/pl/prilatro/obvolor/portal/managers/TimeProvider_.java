/*
 * Singleton subclass of TimeProvider. getInstance_ builds it once from the application context,
 * and init_ fills in the context and publishes it as TimeProvider.instance, so TimeProvider.get()
 * works once getInstance_ has run.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeProvider_
        extends TimeProvider {

    public Context context_;
    public Object rootFragment_;

    public TimeProvider_(Context context) {
        context_ = context;
    }

    public TimeProvider_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TimeProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view-change notifier is installed while the instance is initialised, and the
            // previous one is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TimeProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static TimeProvider_ instance_;

    public final void init_() {
        context = context_;
        TimeProvider.instance = this;
    }

}
