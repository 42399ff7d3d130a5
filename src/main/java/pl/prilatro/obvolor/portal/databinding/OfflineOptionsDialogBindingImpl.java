/*
 * Concrete data binding for offline_options_dialog: a root frame holding one included
 * offline_options_dialog_int layout, with no variables or observed fields. Construction maps the
 * view tree into a two-slot array, links the included binding as a child, and invalidates
 * everything so a first rebind is scheduled. Each executeBindings pass clears the single dirty
 * flag and then runs the child's pending bindings.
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

public class OfflineOptionsDialogBindingImpl extends OfflineOptionsDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: index 0 is the root frame, and index 1 receives the binding of the include
        // found inside view 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"offline_options_dialog_int"},
            new int[] {1},
            new int[] {R.layout.offline_options_dialog_int});
        // Null because no other view in this layout needs to be kept by id.
        sViewsWithIds = null;
    }
    @Nullable
    public final OfflineOptionsDialogIntBinding mboundView0;
    @NonNull
    public final FrameLayout mboundView01;

    public OfflineOptionsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and returns a two-element array laid out as sIncludes
        // describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OfflineOptionsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (OfflineOptionsDialogIntBinding) bindings[1];
        // Registers the included binding as a child of this one, so it is rebound along with it.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables; setting it and
                // invalidating the child make the next pass rebind both.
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
        // Pending work in the included layout counts as pending here too.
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
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, the count passed to super being 0, so no change is
        // ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's bindings run as part of this pass, so one executeBindings call updates the
        // whole dialog.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
