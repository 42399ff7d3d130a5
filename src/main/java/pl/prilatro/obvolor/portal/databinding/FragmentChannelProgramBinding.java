/*
 * Declares the typed fields for the fragment_channel_program layout and the static inflate and
 * bind entry points for it. One field is the binding of an included progress placeholder layout.
 * The overloads that take no component forward DataBindingUtil's default component to the
 * overloads that do. Those go through ViewDataBinding to construct the concrete binding, which
 * passes the views it has located to the constructor here.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentChannelProgramBinding extends ViewDataBinding {
    @NonNull
    public final pl.prilatro.obvolor.portal.views.BadgeView badgeView;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout logoFrame;
    @NonNull
    public final android.widget.RelativeLayout mainContainer;
    /**
     * Holds the included layout's own binding rather than a view, so its views are reached through
     * that object.
     */
    @NonNull
    public final pl.prilatro.obvolor.portal.databinding.TvplayProgressPlaceholderBinding mainPlaceholder;
    @NonNull
    public final pl.prilatro.obvolor.portal.views.AddToMyListButton_ myList;
    @NonNull
    public final android.widget.LinearLayout noData;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * localFieldCount is the number of observable fields the concrete subclass tracks; the
     * concrete subclass in this package passes 1.
     */
    public FragmentChannelProgramBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount, pl.prilatro.obvolor.portal.views.BadgeView badgeView, android.widget.ImageView logo, androidx.constraintlayout.widget.ConstraintLayout logoFrame, android.widget.RelativeLayout mainContainer, pl.prilatro.obvolor.portal.databinding.TvplayProgressPlaceholderBinding mainPlaceholder, pl.prilatro.obvolor.portal.views.AddToMyListButton_ myList, android.widget.LinearLayout noData, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.logo = logo;
        this.logoFrame = logoFrame;
        this.mainContainer = mainContainer;
        this.mainPlaceholder = mainPlaceholder;
        this.myList = myList;
        this.noData = noData;
        this.recyclerView = recyclerView;
    }

    /**
     * Uses the default component, and attaches the inflated tree to parent when attachToParent is
     * true.
     */
    @NonNull
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        // The cast throws ClassCastException if fragment_channel_program maps to a binding of
        // another class.
        return (FragmentChannelProgramBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, pl.prilatro.obvolor.portal.R.layout.fragment_channel_program, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent the result is detached, and its root layout parameters from the
        // layout file are not applied.
        return (FragmentChannelProgramBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, pl.prilatro.obvolor.portal.R.layout.fragment_channel_program, null, false, component);
    }

    public static FragmentChannelProgramBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentChannelProgramBinding bind(@NonNull View view,
            @Nullable Object component)  {
        // Looks up the binding for a view tree already inflated from fragment_channel_program.
        return (FragmentChannelProgramBinding)bind(component, view, pl.prilatro.obvolor.portal.R.layout.fragment_channel_program);
    }

}
