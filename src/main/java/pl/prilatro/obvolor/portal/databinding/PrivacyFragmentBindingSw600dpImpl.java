/*
 * Binds the layout-sw600dp privacy_fragment resource, which the platform picks when the smallest
 * screen width is at least 600dp. The layout holds a root FrameLayout and one included
 * privacy_fragment_int, with no variables. mapBindings places the child binding at slot 1 as
 * sIncludes describes, and the constructor registers it as contained. Every lifecycle call here,
 * from invalidation to setting the owner to executing bindings, is forwarded to the child, which
 * holds all the actual bound content.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for layout-sw600dp/privacy_fragment: a root FrameLayout and one included privacy_fragment_int, with no variables.
 */
public class PrivacyFragmentBindingSw600dpImpl extends PrivacyFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: index 0 is the root, and index 1 is where mapBindings stores the included
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"privacy_fragment_int"},
            new int[] {1},
            new int[] {R.layout.privacy_fragment_int});
        // No view is looked up by id, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView01;
    /**
     * The included binding lives in this field despite the 0 in its name; the root is in
     * mboundView01.
     */
    @Nullable
    public final PrivacyFragmentIntBinding mboundView0;

    public PrivacyFragmentBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PrivacyFragmentBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (PrivacyFragmentIntBinding) bindings[1];
        // Makes the child route its rebind requests through this parent binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Dirties this binding and, through the override below, the child as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Child first, then one rebind request that covers both.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or its child still has work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout receives the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is bound directly here; this line executes the child's pending bindings.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
