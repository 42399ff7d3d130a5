/*
 * Provides ScheduleHelper as one lazily created instance bound to the application context, and
 * init_ fills the inherited timeProvider from the TimeProvider_ instance. getInstance_ runs init_
 * itself, but an object made directly with either constructor keeps a null timeProvider until
 * init_ is called.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.TimeProvider_;

public final class ScheduleHelper_ extends ScheduleHelper {

    public Context context_;

    public Object rootFragment_;

    public ScheduleHelper_(Context context) {
        super();
        context_ = context;
    }

    public static ScheduleHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context means the long-lived instance does not hold on to a
            // shorter-lived caller context.
            instance_ = new ScheduleHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        timeProvider = TimeProvider_.getInstance_(context_);
    }

    public static ScheduleHelper_ instance_;

    public ScheduleHelper_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
    }

}
