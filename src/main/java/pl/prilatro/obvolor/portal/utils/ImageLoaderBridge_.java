/*
 * Keeps one ImageLoaderBridge_ per process, created from the application context on the first
 * getInstance_ call. init_ then fills the inherited restClient and context fields. Because init_
 * runs before the instance is returned, callers never see those fields unset.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

public final class ImageLoaderBridge_
    extends ImageLoaderBridge
{

    public static ImageLoaderBridge_ instance_;
    public Context context_;
    public Object rootFragment_;

    public ImageLoaderBridge_(Context context) {
        context_ = context;
    }

    public ImageLoaderBridge_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static ImageLoaderBridge_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept instead of the caller's, so the long-lived singleton
            // does not hold on to an Activity.
            instance_ = new ImageLoaderBridge_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * Injects the shared IxdaDorClient_ singleton and the application context kept by
     * getInstance_.
     */
    public final void init_() {
        restClient = IxdaDorClient_.getInstance_(context_);
        context = context_;
    }

}
