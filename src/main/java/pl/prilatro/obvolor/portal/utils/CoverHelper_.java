/*
 * Lazily creates one application-wide CoverHelper_ bound to the application context, then fills
 * its inherited offlineCache field from the OfflineCache_ singleton. getInstance_ runs init_
 * before returning, so the first caller already gets an instance with its cache set.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.OfflineCache_;

public final class CoverHelper_
    extends CoverHelper
{

    public static CoverHelper_ instance_;
    public Context context_;
    public Object rootFragment_;

    public CoverHelper_(Context context) {
        context_ = context;
    }

    public CoverHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CoverHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // put back afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CoverHelper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    public final void init_() {
        offlineCache = OfflineCache_.getInstance_(context_);
    }

}
