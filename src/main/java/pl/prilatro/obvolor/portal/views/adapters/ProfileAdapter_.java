/*
 * Subclass that fills the adapter's annotated fields from a Context: the dp1 dimension in whole
 * pixels and an ImageLoaderBridge instance. Each constructor runs init_, and rebind repeats it
 * with a new context, replacing both values.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class ProfileAdapter_
    extends ProfileAdapter
{

    public Context context_;
    public Object rootFragment_;

    public ProfileAdapter_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static ProfileAdapter_ getInstance_(Context context) {
        return new ProfileAdapter_(context);
    }

    public final void init_() {
        avatarBorderWidth = context_.getResources().getDimensionPixelSize(R.dimen.dp1);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
    }

    /**
     * Call after swapping contexts so that the resources and the image loader both come from the
     * new one.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static ProfileAdapter_ getInstance_(Context context, Object rootFragment) {
        return new ProfileAdapter_(context, rootFragment);
    }

    public ProfileAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
