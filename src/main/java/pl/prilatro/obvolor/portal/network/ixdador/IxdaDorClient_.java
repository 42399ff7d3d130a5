/*
 * Supplies the concrete IxdaDorClient: it stores a Context, assigns the inherited manager fields
 * and then calls setup. getInstance_ lazily builds one instance from the application context and
 * caches it statically, so later calls ignore their context argument.
 */
package pl.prilatro.obvolor.portal.network.ixdador;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.managers.OfflineCache_;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.ProfileManager_;
import pl.prilatro.obvolor.portal.managers.TimeProvider_;

/**
 * Subclass that fills IxdaDorClient's dependencies and exposes one shared instance.
 */
public final class IxdaDorClient_
		extends IxdaDorClient
{

	public Context context_;
    public Object rootFragment_;
    public static IxdaDorClient_ instance_;

    public IxdaDorClient_(Context context) {
        context_ = context;
    }

    public IxdaDorClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static IxdaDorClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // init_ runs with no OnViewChangedNotifier installed, and the previous notifier is
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new IxdaDorClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * All fields are assigned before setup() is called last. preferencesManager is a new object
     * each time, while the other managers reuse shared instances.
     */
    public final void init_() {
        preferencesManager = new PreferencesManager_(context_);
        profileManager = ProfileManager_.getInstance_(context_);
        offlineCache = OfflineCache_.getInstance_(context_);
        timeProvider = TimeProvider_.getInstance_(context_);
        context = context_;
        setup();
    }

}
