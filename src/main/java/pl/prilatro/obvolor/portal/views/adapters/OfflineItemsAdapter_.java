/*
 * Creates an OfflineItemsAdapter ready to bind. The constructors record the context and an
 * optional root fragment. init_ then resolves the padding dimension and the helper and manager
 * instances from that context and assigns them to the inherited fields.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.OfflineManager_;
import pl.prilatro.obvolor.portal.managers.WatchedOfflineManager_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;
import pl.prilatro.obvolor.portal.utils.Strings_;

public final class OfflineItemsAdapter_
    extends OfflineItemsAdapter
{

    public Context context_;
    public Object rootFragment_;

    public OfflineItemsAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OfflineItemsAdapter_ getInstance_(Context context) {
        return new OfflineItemsAdapter_(context);
    }

    public final void init_() {
        Resources resources_ = context_.getResources();
        padding = resources_.getDimensionPixelSize(R.dimen.tab2);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        offlineManager = OfflineManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        // A new WatchedOfflineManager_ is created on every init_, taking rootFragment_ as set at
        // that point. The one-argument constructor leaves rootFragment_ null.
        watchedOfflineManager = new WatchedOfflineManager_(context_, rootFragment_);
        // The adapter reads strings through activity. A non-Activity context only logs a warning
        // and leaves activity as it was, which is null on a new instance.
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("OfflineItemsAdapter_", ("Due to Context class "+ context_ .getClass().getSimpleName())+", the @RootContext Activity won't be populated");
        }
    }

    /**
     * Reruns init_ against the new context, which replaces each helper but keeps rootFragment_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static OfflineItemsAdapter_ getInstance_(Context context, Object rootFragment) {
        return new OfflineItemsAdapter_(context, rootFragment);
    }

    public OfflineItemsAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
