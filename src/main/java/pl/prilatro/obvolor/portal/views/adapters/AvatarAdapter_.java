/*
 * Subclass that fills the adapter's injected fields from a Context: the selected border size from
 * the dp3 dimension resource, and an image loader bridge for that context. Each constructor and
 * rebind stores the context and reruns init_, so rebind refreshes both fields for a new context;
 * the fragment variant also stores rootFragment_.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class AvatarAdapter_ extends AvatarAdapter {

    public Context context_;
    public Object rootFragment_;

    public AvatarAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static AvatarAdapter_ getInstance_(Context context) {
        return new AvatarAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static AvatarAdapter_ getInstance_(Context context, Object rootFragment) {
        return new AvatarAdapter_(context, rootFragment);
    }

    public AvatarAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public final void init_() {
        selectedAvatarBorder = context_.getResources().getDimensionPixelSize(R.dimen.dp3);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
    }
}
