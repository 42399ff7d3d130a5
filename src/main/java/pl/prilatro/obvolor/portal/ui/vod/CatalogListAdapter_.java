/*
 * A CatalogListAdapter that fills its injected helpers from a Context. Each constructor stores the
 * context (and optionally a root fragment) and calls init_, which gets the badge helper, image
 * loader and cover helper from their getInstance_ factories.
 */
package pl.prilatro.obvolor.portal.ui.vod;

import android.content.Context;

import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class CatalogListAdapter_ extends CatalogListAdapter {

    public Context context_;
    public Object rootFragment_;

    public CatalogListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static CatalogListAdapter_ getInstance_(Context context) {
        return new CatalogListAdapter_(context);
    }

    public final void init_() {
        badgeHelper = BadgeHelper_.getInstance_(context_);
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        coverHelper = CoverHelper_.getInstance_(context_);
    }

    /**
     * Replaces the context and fetches all three helpers again for it; existing holders keep the
     * image loader they were created with.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static CatalogListAdapter_ getInstance_(Context context, Object rootFragment) {
        return new CatalogListAdapter_(context, rootFragment);
    }

    public CatalogListAdapter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
