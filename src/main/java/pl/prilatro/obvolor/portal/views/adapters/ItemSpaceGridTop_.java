/*
 * Concrete ItemSpaceGridTop that reads spaceSize from the item_space dimension of the given
 * Context's resources, both on construction and on rebind. The static getInstance_ methods only
 * call the matching constructors. rootFragment_ is stored but not read here.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.R;

public final class ItemSpaceGridTop_
    extends ItemSpaceGridTop
{

    public Context context_;
    public Object rootFragment_;

    public ItemSpaceGridTop_(Context context) {
        context_ = context;
        init_();
    }

    public static ItemSpaceGridTop_ getInstance_(Context context) {
        return new ItemSpaceGridTop_(context);
    }

    public final void init_() {
        spaceSize = context_.getResources().getDimensionPixelSize(R.dimen.item_space);
    }

    /**
     * Replaces the Context and reloads spaceSize, so the spacing follows the new Context's
     * resources.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public ItemSpaceGridTop_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ItemSpaceGridTop_ getInstance_(Context context, Object rootFragment) {
        return new ItemSpaceGridTop_(context, rootFragment);
    }

}
