/*
 * Concrete ItemSpaceHorizontal that loads spaceSize from the item_space dimension of the supplied
 * Context on construction and on rebind. The getInstance_ factories only call the matching
 * constructors, and rootFragment_ is kept but not read here.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.R;

public final class ItemSpaceHorizontal_
    extends ItemSpaceHorizontal
{

    public Context context_;
    public Object rootFragment_;

    public ItemSpaceHorizontal_(Context context) {
        context_ = context;
        init_();
    }

    public static ItemSpaceHorizontal_ getInstance_(Context context) {
        return new ItemSpaceHorizontal_(context);
    }

    public final void init_() {
        spaceSize = context_.getResources().getDimensionPixelSize(R.dimen.item_space);
    }

    /**
     * Switches to the new Context and re-reads spaceSize from its resources.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public ItemSpaceHorizontal_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ItemSpaceHorizontal_ getInstance_(Context context, Object rootFragment) {
        return new ItemSpaceHorizontal_(context, rootFragment);
    }

}
