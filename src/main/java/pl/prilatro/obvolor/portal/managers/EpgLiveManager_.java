/*
 * Subclass that supplies EpgLiveManager's dependencies. getInstance_ lazily creates one shared
 * instance and calls init_, which fills client and timeProvider from their own shared instances.
 * During construction the view-change notifier is set to null, then restored.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class EpgLiveManager_ extends EpgLiveManager {


    public Context context_;

    public Object rootFragment_;

    public static EpgLiveManager_ instance_;

    public EpgLiveManager_(Context context) {
        context_ = context;
    }

    public EpgLiveManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static pl.prilatro.obvolor.portal.managers.EpgLiveManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holds the application context rather than the caller's, since the instance is kept
            // in a static field for the life of the process.
            instance_ = new pl.prilatro.obvolor.portal.managers.EpgLiveManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        client = IxdaDorClient_.getInstance_(context_);
        timeProvider = TimeProvider_.getInstance_(context_);
    }

}
