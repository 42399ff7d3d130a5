/*
 * Subclass of ItemSizeResolver that fills the injected fields itself. Each constructor stores the
 * context, and optionally a root fragment, then calls init_. init_ copies the context into the
 * base field and obtains the three decorator beans from their getInstance_ factories. Each
 * getInstance_ call here builds a new resolver. rebind swaps the context and reruns init_, which
 * replaces the decorator fields.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;

import pl.prilatro.obvolor.portal.views.adapters.ItemSpaceGrid_;
import pl.prilatro.obvolor.portal.views.adapters.SectionChannelsItemDecorator_;
import pl.prilatro.obvolor.portal.views.adapters.SectionItemDecorator_;

public final class ItemSizeResolver_ extends ItemSizeResolver {

    public Context context_;
    public Object rootFragment_;

    public ItemSizeResolver_(Context context) {
        context_ = context;
        init_();
    }

    public ItemSizeResolver_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ItemSizeResolver_ getInstance_(Context context) {
        return new ItemSizeResolver_(context);
    }

    public static ItemSizeResolver_ getInstance_(Context context, Object rootFragment) {
        return new ItemSizeResolver_(context, rootFragment);
    }

    public final void init_() {
        this.context = context_;
        this.sectionItemDecorator = SectionItemDecorator_.getInstance_(context_, rootFragment_);
        this.sectionChannelsItemDecorator = SectionChannelsItemDecorator_.getInstance_(context_, rootFragment_);
        this.itemSpaceGrid = ItemSpaceGrid_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
