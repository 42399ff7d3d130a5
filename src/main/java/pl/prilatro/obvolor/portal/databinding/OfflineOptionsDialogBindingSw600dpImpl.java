/*
 * Data binding for offline_options_dialog with the same shape as the other implementation: a root
 * frame whose only bound content is the included offline_options_dialog_int layout. Both
 * implementations keep a single dirty bit and forward invalidation, pending checks, lifecycle
 * owner and execution to the included binding. There are no variables, so setVariable stores
 * nothing and onFieldChange never reacts.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import pl.prilatro.obvolor.portal.R;

public class OfflineOptionsDialogBindingSw600dpImpl extends OfflineOptionsDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized for two bound entries: the root frame at index 0 and the included layout's binding
        // at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"offline_options_dialog_int"},
            new int[] {1},
            new int[] {R.layout.offline_options_dialog_int});
        // Null because no other view here has to be kept by id.
        sViewsWithIds = null;
    }
    @Nullable
    public final OfflineOptionsDialogIntBinding mboundView0;
    @NonNull
    public final FrameLayout mboundView01;

    public OfflineOptionsDialogBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[2] from the view tree following sIncludes, and the other
        // constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OfflineOptionsDialogBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (OfflineOptionsDialogIntBinding) bindings[1];
        // Linking the include as a contained binding lets invalidation and execution reach it from
        // this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks all state dirty at construction so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, since there are no variables; it is set under the same lock
                // that executeBindings uses to clear it.
                mDirtyFlags = 0x1L;
        }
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
        // The dialog counts as pending while its included layout still has bindings to run.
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
        // The included binding needs the same lifecycle owner, so it is passed down after the base
        // class stores it.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so the two never interleave on
            // the flag.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, so the whole dialog updates
        // together.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
