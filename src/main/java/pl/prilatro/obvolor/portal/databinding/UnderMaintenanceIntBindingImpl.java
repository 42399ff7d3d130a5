/*
 * Binds the retry maintenance layout: it maps five view slots and wires the cover, two message
 * TextViews, the retry button and an optional included loading overlay. It fills their texts from
 * string resources. State is one dirty bit: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it and writes the texts. So texts are applied only on the first pass or
 * after a later invalidateAll.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class UnderMaintenanceIntBindingImpl extends UnderMaintenanceIntBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final LoadingTransBinding mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    public UnderMaintenanceIntBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot indices used below come from mapBindings: 0 is the root cover, 1 and 2 are the
        // message views, 3 is retry and 4 is the loading layout. No includes or id-only views are
        // declared, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UnderMaintenanceIntBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (carbon.widget.TextView) bindings[3]
            );
        this.cover.setTag(null);
        // The loading overlay is optional; when slot 4 is empty, mboundView0 stays null.
        this.mboundView0 = bindings[4] != null ? LoadingTransBinding.bind((View) bindings[4]) : null;
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.retry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a rebind requested while the texts are
            // being written is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.mboundView1.setText(mboundView1.getResources().getString(R.string.under_maintenance1));
            this.mboundView2.setText(mboundView2.getResources().getString(R.string.under_maintenance2));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.retry, this.retry.getResources().getString(R.string.maintenance_retry));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
