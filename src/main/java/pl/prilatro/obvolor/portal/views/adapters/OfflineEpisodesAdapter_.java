/*
 * Builds an OfflineEpisodesAdapter with its collaborators taken from a Context. Each constructor
 * stores the context, and optionally a root fragment, then calls init_. init_ sets the inherited
 * padding, image loader, offline managers and strings helper, and sets the Activity when it can.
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

public final class OfflineEpisodesAdapter_
    extends OfflineEpisodesAdapter
{

    public Context context_;
    public Object rootFragment_;

    public OfflineEpisodesAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OfflineEpisodesAdapter_ getInstance_(Context context) {
        return new OfflineEpisodesAdapter_(context);
    }

    public final void init_() {
        Resources resources_ = context_.getResources();
        padding = resources_.getDimensionPixelSize(R.dimen.tab2);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        // Unlike the other collaborators, this is a new instance on every init_ call. It receives
        // rootFragment_ as it stands at that moment, which is null when the one-argument
        // constructor is used.
        watchedOfflineManager = new WatchedOfflineManager_(context_, rootFragment_);
        offlineManager = OfflineManager_.getInstance_(context_);
        strings = Strings_.getInstance_(context_);
        // A non-Activity context leaves activity untouched: it stays null on a new instance, or
        // keeps the previous Activity after rebind.
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("OfflineEpisodesAdapter_", ("Due to Context class "+ context_ .getClass().getSimpleName())+", the @RootContext Activity won't be populated");
        }
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static OfflineEpisodesAdapter_ getInstance_(Context context, Object rootFragment) {
        return new OfflineEpisodesAdapter_(context, rootFragment);
    }

    public OfflineEpisodesAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
