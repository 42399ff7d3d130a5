/*
 * Subclass of VideoDetailsFetcher that wires in its client, offline manager and context. Unlike
 * the singletons beside it, every getInstance_ call builds a new object.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;

import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;

/**
 * Marks use of Media3 APIs that are not yet declared stable.
 */
@UnstableApi
public final class VideoDetailsFetcher_
        extends VideoDetailsFetcher {

    public Context context_;
    public Object rootFragment_;

    public VideoDetailsFetcher_(Context context) {
        context_ = context;
        init_();
    }

    public VideoDetailsFetcher_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VideoDetailsFetcher_ getInstance_(Context context) {
        return new VideoDetailsFetcher_(context);
    }

    public static VideoDetailsFetcher_ getInstance_(Context context, Object rootFragment) {
        return new VideoDetailsFetcher_(context, rootFragment);
    }

    public final void init_() {
        client = IxdaDorClient_.getInstance_(context_);
        offlineManager = OfflineManager_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the context and reruns init_, so the client and offline manager are looked up again
     * for the new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
