/*
 * Declares typed fields for the views of the my_plan layout and the static factories that produce
 * a binding for it. Every factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.my_plan and casts the result to this type. The object built is a subclass such as
 * MyPlanBindingImpl, which looks up the views and passes them to this constructor. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and the deprecated ones take a
 * component from the caller.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Abstract because a subclass finds the views and sets the text, while callers hold this type and
 * reach the views through its public final fields.
 */
public abstract class MyPlanBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final TextView currentPlanName;
    @NonNull
    public final Guideline formInternalEnd;
    @NonNull
    public final Guideline formInternalStart;
    @NonNull
    public final Guideline formOuterEnd;
    @NonNull
    public final Guideline formOuterStart;
    @NonNull
    public final TextView futurePlanName;
    @NonNull
    public final TextView myLabel;
    @NonNull
    public final TextView planDetails;
    @NonNull
    public final TextView planLabel;
    @NonNull
    public final TextView subscriptionEmail;
    @NonNull
    public final TextView subscriptionPhone;
    @NonNull
    public final View subscriptionPlanSeparator;
    @NonNull
    public final TextView subscriptionTitle;
    @NonNull
    public final View topSeparator;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track, and
     * MyPlanBindingImpl passes 0. Each view is stored as passed, so the caller's argument order
     * decides which view lands in which field.
     */
    public MyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView closeButton, TextView currentPlanName, Guideline formInternalEnd,
        Guideline formInternalStart, Guideline formOuterEnd, Guideline formOuterStart,
        TextView futurePlanName, TextView myLabel, TextView planDetails, TextView planLabel,
        TextView subscriptionEmail, TextView subscriptionPhone, View subscriptionPlanSeparator,
        TextView subscriptionTitle, View topSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.currentPlanName = currentPlanName;
        this.formInternalEnd = formInternalEnd;
        this.formInternalStart = formInternalStart;
        this.formOuterEnd = formOuterEnd;
        this.formOuterStart = formOuterStart;
        this.futurePlanName = futurePlanName;
        this.myLabel = myLabel;
        this.planDetails = planDetails;
        this.planLabel = planLabel;
        this.subscriptionEmail = subscriptionEmail;
        this.subscriptionPhone = subscriptionPhone;
        this.subscriptionPlanSeparator = subscriptionPlanSeparator;
        this.subscriptionTitle = subscriptionTitle;
        this.topSeparator = topSeparator;
    }

    public static MyPlanBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from my_plan, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is false, root can still be passed so the new view gets its layout
        // parameters from it without being added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyPlanBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells the library which binding class to create for this view.
        return (MyPlanBinding) ViewDataBinding.bind(component, view, R.layout.my_plan);
    }

    @Deprecated
    @NonNull
    public static MyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflating and binding happen in one call, so the returned binding already holds every
        // view of the new tree.
        return (MyPlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_plan, root, attachToRoot,
            component);
    }

    @NonNull
    public static MyPlanBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view gets no layout parameters from a container, and the caller must
        // attach it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MyPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach false returns the new tree unattached.
        return (MyPlanBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_plan, null, false, component);
    }

}
