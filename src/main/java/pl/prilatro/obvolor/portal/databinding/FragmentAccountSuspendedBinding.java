/*
 * Declares the typed view fields for the fragment_account_suspended layout and the static entry
 * points that inflate or bind it through the data binding library. Each overload without a
 * component argument forwards to its component-taking overload with DataBindingUtil's default
 * component. Those overloads call into ViewDataBinding, which builds the concrete binding for the
 * layout and passes the views it found to this constructor. Callers then read the views from the
 * final fields.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAccountSuspendedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView errorTitleLabel;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline formOuterEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline formOuterStart;
    @NonNull
    public final android.widget.TextView infoLabel;
    @NonNull
    public final android.widget.Button logOutButton;
    @NonNull
    public final android.widget.Button partnersPageButton;
    @NonNull
    public final android.view.View topSeparator;

    /**
     * localFieldCount is the number of observable fields the concrete subclass watches; the views
     * arrive already located and cast by that subclass.
     */
    public FragmentAccountSuspendedBinding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount, android.widget.TextView errorTitleLabel, androidx.constraintlayout.widget.Guideline formOuterEnd, androidx.constraintlayout.widget.Guideline formOuterStart, android.widget.TextView infoLabel, android.widget.Button logOutButton, android.widget.Button partnersPageButton, android.view.View topSeparator) {
        super(bindingComponent, root, localFieldCount);
        this.errorTitleLabel = errorTitleLabel;
        this.formOuterEnd = formOuterEnd;
        this.formOuterStart = formOuterStart;
        this.infoLabel = infoLabel;
        this.logOutButton = logOutButton;
        this.partnersPageButton = partnersPageButton;
        this.topSeparator = topSeparator;
    }

    @NonNull
    public static FragmentAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_account_suspended into parent and returns its binding; the cast throws
     * ClassCastException if that layout maps to a binding of another class.
     */
    @NonNull
    @Deprecated
    public static FragmentAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable Object component) {
        return (FragmentAccountSuspendedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, pl.prilatro.obvolor.portal.R.layout.fragment_account_suspended, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountSuspendedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached, and the root's layout
        // parameters from the file are not applied.
        return (FragmentAccountSuspendedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, pl.prilatro.obvolor.portal.R.layout.fragment_account_suspended, null, false, component);
    }

    public static FragmentAccountSuspendedBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccountSuspendedBinding bind(@NonNull View view,
            @Nullable Object component)  {
        // Returns the binding for a view already inflated from fragment_account_suspended, looked
        // up by that layout id.
        return (FragmentAccountSuspendedBinding)bind(component, view, pl.prilatro.obvolor.portal.R.layout.fragment_account_suspended);
    }

}
