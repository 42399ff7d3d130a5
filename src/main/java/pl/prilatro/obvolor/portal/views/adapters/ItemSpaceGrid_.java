/*
 * Concrete ItemSpaceGrid that fills spaceSize from the item_space dimension of the given Context,
 * both when constructed and when rebound. includeEdge keeps its default of true, since init_ sets
 * only spaceSize. The getInstance_ factories just call the constructors.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.R;

public final class ItemSpaceGrid_
    extends ItemSpaceGrid
{

    public Context context_;
    public Object rootFragment_;

    public ItemSpaceGrid_(Context context) {
        context_ = context;
        init_();
    }

    public static ItemSpaceGrid_ getInstance_(Context context) {
        return new ItemSpaceGrid_(context);
    }

    public final void init_() {
        spaceSize = context_.getResources().getDimensionPixelSize(R.dimen.item_space);
    }

    /**
     * Replaces the Context and reloads spaceSize from that Context's resources.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public ItemSpaceGrid_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ItemSpaceGrid_ getInstance_(Context context, Object rootFragment) {
        return new ItemSpaceGrid_(context, rootFragment);
    }

}
