/*
 * Wires a OneLineRoundAdapter to a Context. The constructors store the context and an optional
 * root fragment, then init_ assigns the inherited image loader, badge helper and cover helper,
 * plus the ActionHelper used for taps.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.utils.ActionHelper_;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class OneLineRoundAdapter_
    extends OneLineRoundAdapter
{

    public Context context_;
    public Object rootFragment_;

    public OneLineRoundAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static OneLineRoundAdapter_ getInstance_(Context context) {
        return new OneLineRoundAdapter_(context);
    }

    /**
     * No resource or Activity lookup happens here, and rootFragment_ is stored but never read.
     * Rebinding therefore only swaps these four helper instances.
     */
    public final void init_() {
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        badgeHelper = BadgeHelper_.getInstance_(context_);
        coverHelper = CoverHelper_.getInstance_(context_);
        actionHelper = ActionHelper_.getInstance_(context_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static OneLineRoundAdapter_ getInstance_(Context context, Object rootFragment) {
        return new OneLineRoundAdapter_(context, rootFragment);
    }

    public OneLineRoundAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
