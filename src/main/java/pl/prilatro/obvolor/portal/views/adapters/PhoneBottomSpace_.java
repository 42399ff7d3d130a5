/*
 * Creates a PhoneBottomSpace whose gap is resolved from the given context's resources.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;
import android.content.res.Resources;

import pl.prilatro.obvolor.portal.R;

public final class PhoneBottomSpace_
    extends PhoneBottomSpace
{

    public Context context_;
    public Object rootFragment_;

    public PhoneBottomSpace_(Context context) {
        context_ = context;
        init_();
    }

    public static PhoneBottomSpace_ getInstance_(Context context) {
        return new PhoneBottomSpace_(context);
    }

    /**
     * Fills spaceSize in pixels for that context's resources. rebind reruns this, so a new context
     * can give a different value. rootFragment_ is kept but not read.
     */
    public final void init_() {
        Resources resources_ = context_.getResources();
        spaceSize = resources_.getDimensionPixelSize(R.dimen.size_6dp);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static PhoneBottomSpace_ getInstance_(Context context, Object rootFragment) {
        return new PhoneBottomSpace_(context, rootFragment);
    }

    public PhoneBottomSpace_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
