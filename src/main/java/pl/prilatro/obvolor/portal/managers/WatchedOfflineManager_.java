/*
 * Builds a new WatchedOfflineManager on each getInstance_ call, giving it its own
 * PreferencesManager_ over the context and the client from IxdaDorClient_.getInstance_. rebind
 * swaps the context and repeats that wiring.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class WatchedOfflineManager_
        extends WatchedOfflineManager {

    public Context context_;
    public Object rootFragment_;

    public WatchedOfflineManager_(Context context) {
        context_ = context;
        init_();
    }

    public WatchedOfflineManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static WatchedOfflineManager_ getInstance_(Context context) {
        return new WatchedOfflineManager_(context);
    }

    public static WatchedOfflineManager_ getInstance_(Context context, Object rootFragment) {
        return new WatchedOfflineManager_(context, rootFragment);
    }

    public final void init_() {
        // The preferences wrapper is created fresh for each instance rather than fetched through a
        // getInstance_ method.
        preferencesManager = new PreferencesManager_(context_);
        client = IxdaDorClient_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
