/*
 * Subclass that loads the five channel spacing fields from the context's resources when it is
 * constructed and again on rebind, so the getters return pixel values for that context.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;
import android.content.res.Resources;

import pl.prilatro.obvolor.portal.R;

public final class SectionChannelsItemDecorator_
    extends SectionChannelsItemDecorator
{

    public Context context_;
    public Object rootFragment_;

    public SectionChannelsItemDecorator_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static SectionChannelsItemDecorator_ getInstance_(Context context) {
        return new SectionChannelsItemDecorator_(context);
    }

    /**
     * getDimensionPixelSize converts each dimension to whole pixels for the current display
     * density, so the values differ between devices. All five are read from one Resources object
     * so that they match each other.
     */
    public final void init_() {
        Resources resources_ = context_.getResources();
        spaceSizeTop = resources_.getDimensionPixelSize(R.dimen.channels_item_space_top);
        spaceSizeBottom = resources_.getDimensionPixelSize(R.dimen.channels_item_space_bottom);
        spaceSizeStart = resources_.getDimensionPixelSize(R.dimen.channels_item_space_start);
        spaceSizeEnd = resources_.getDimensionPixelSize(R.dimen.channels_item_space_end);
        spaceSizeBetweenElements = resources_.getDimensionPixelSize(R.dimen.channels_item_space_between_elements);
    }

    /**
     * Swapping the context rereads every spacing value, for example after a configuration change
     * that selects other dimension resources.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static SectionChannelsItemDecorator_ getInstance_(Context context, Object rootFragment) {
        return new SectionChannelsItemDecorator_(context, rootFragment);
    }

    public SectionChannelsItemDecorator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
