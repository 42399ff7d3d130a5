/*
 * Subclass that creates a TvPlayRecommendedAdapter for a Context and fills its image loader, badge
 * and cover helpers from their getInstance_ factories with that context. rebind swaps the context
 * and fetches those helpers again.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.content.Context;

import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper_;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge_;

public final class TvPlayRecommendedAdapter_
        extends TvPlayRecommendedAdapter
{

    private Context context_;
    private Object rootFragment_;

    private TvPlayRecommendedAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static TvPlayRecommendedAdapter_ getInstance_(Context context) {
        return new TvPlayRecommendedAdapter_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        imageLoaderBridge = ImageLoaderBridge_.getInstance_(context_);
        badgeHelper = BadgeHelper_.getInstance_(context_);
        coverHelper = CoverHelper_.getInstance_(context_);
    }

    public static TvPlayRecommendedAdapter_ getInstance_(Context context, Object rootFragment_) {
        return new TvPlayRecommendedAdapter_(context, rootFragment_);
    }

    private TvPlayRecommendedAdapter_(Context context, Object rootFragment_) {
        context_ = context;
        // Same as the one-argument constructor but also keeps the root fragment object.
        this.rootFragment_ = rootFragment_;
        init_();
    }


}
