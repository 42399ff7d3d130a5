/*
 * Lazily creates the one BadgeHelper from the application context, then init_ fills each
 * collaborator from that class's own singleton, so all of them share the application context. The
 * view-change notifier is cleared during creation and restored afterwards.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.managers.PaidManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;

public final class BadgeHelper_ extends BadgeHelper {

    public Context context_;
    public Object rootFragment_;

    public BadgeHelper_(Context context) {
        context_ = context;
    }

    public BadgeHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static BadgeHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new BadgeHelper_(context.getApplicationContext());
            // init_ must run before the instance is handed out. Otherwise the injected fields stay
            // null and badge lookups fail with NullPointerException.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        // Each getInstance_ returns the existing singleton or creates it, so this order only
        // decides which ones are built first.
        timeProvider = TimeProvider_.getInstance_(context_);
        scheduleHelper = ScheduleHelper_.getInstance_(context_);
        offlineCache = OfflineCache_.getInstance_(context_);
        profileManager = ProfileManager_.getInstance_(context_);
        paidManager = PaidManager_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
    }

    public static BadgeHelper_ instance_;

}
