/*
 * Fills the general item spacing fields from a Context's resources at construction, so each
 * instance's getters report pixel sizes for that context.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;
import android.content.res.Resources;

import pl.prilatro.obvolor.portal.R;

public final class SectionItemDecorator_
    extends SectionItemDecorator
{

    public Context context_;
    public Object rootFragment_;

    public SectionItemDecorator_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static SectionItemDecorator_ getInstance_(Context context) {
        return new SectionItemDecorator_(context);
    }

    /**
     * All five values are reread together from one Resources object and converted to whole pixels
     * for the display density.
     */
    public final void init_() {
        Resources resources_ = context_.getResources();
        spaceSizeTop = resources_.getDimensionPixelSize(R.dimen.item_space_top);
        spaceSizeBottom = resources_.getDimensionPixelSize(R.dimen.item_space_bottom);
        spaceSizeStart = resources_.getDimensionPixelSize(R.dimen.item_space_start);
        spaceSizeEnd = resources_.getDimensionPixelSize(R.dimen.item_space_end);
        spaceSizeBetweenElements = resources_.getDimensionPixelSize(R.dimen.item_space_between_elements);
    }

    /**
     * Rebinding to a new context replaces every spacing value with the values from that context's
     * resources, for example when a configuration change picks other dimensions.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static SectionItemDecorator_ getInstance_(Context context, Object rootFragment) {
        return new SectionItemDecorator_(context, rootFragment);
    }

    public SectionItemDecorator_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
