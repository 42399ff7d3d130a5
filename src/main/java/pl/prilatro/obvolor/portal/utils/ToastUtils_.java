/*
 * Creates and wires the single ToastUtils instance. The first getInstance_ call builds it on the
 * application context with the view-change notifier detached. init_ then assigns the Strings
 * singleton, which is fully set up first, and the OfflineManager singleton. Later calls return the
 * same object.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.OfflineManager_;

public final class ToastUtils_ extends ToastUtils {
    public Context context_;

    public Object rootFragment_;

    public static ToastUtils_ instance_;

    public ToastUtils_(Context context) {
        context_ = context;
    }

    public ToastUtils_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ToastUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ToastUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        strings = Strings_.getInstance_(context_);
        offlineManager = OfflineManager_.getInstance_(context_);
    }

}
