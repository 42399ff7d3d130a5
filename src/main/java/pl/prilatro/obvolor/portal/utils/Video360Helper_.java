/*
 * Subclass of Video360Helper that fills windowManager from the window service of a Context. Each
 * constructor and rebind calls init_, so the helper can pick qualities as soon as it is created.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.view.WindowManager;

public final class Video360Helper_
    extends Video360Helper
{

    public Context context_;

    public Object rootFragment_;

    public Video360Helper_(Context context) {
        context_ = context;
        init_();
    }

    public static Video360Helper_ getInstance_(Context context) {
        return new Video360Helper_(context);
    }

    /**
     * Swaps in a new Context and fetches the window manager again from it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static Video360Helper_ getInstance_(Context context, Object rootFragment) {
        return new Video360Helper_(context, rootFragment);
    }

    public Video360Helper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public final void init_() {
        windowManager = ((WindowManager) context_.getSystemService(Context.WINDOW_SERVICE));
    }

}
