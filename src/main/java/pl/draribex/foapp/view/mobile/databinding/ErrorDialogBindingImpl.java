/*
 * Sets the error dialog's dismiss button label from the error_dialog_button string through
 * TextViewBinding.bindTextI18N, and holds no data variables. The constructor maps six views, marks
 * the single flag bit dirty and requests a rebind. executeBindings then clears the flags and
 * writes the label. It writes the label again only after another invalidateAll.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;

public class ErrorDialogBindingImpl extends ErrorDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title, subtitle, code and time are found by their ids and placed in slots 2 to 5. Slot 0
        // is the root and slot 1 the button, and those two are located by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.errorTitle, 2);
        sViewsWithIds.put(R.id.errorSubtitle, 3);
        sViewsWithIds.put(R.id.errorCode, 4);
        sViewsWithIds.put(R.id.errorTime, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ErrorDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ErrorDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only the tag-located views have their tags cleared; setTag is not called on the
        // id-located text views.
        this.dismissButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full refresh, the only kind of change this
                // binding tracks.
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed together under the lock, so an invalidateAll during the
            // pass sets a bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The string is read from the button's own resources, so it follows the configuration
            // of that view's context.
            TextViewBinding.bindTextI18N(this.dismissButton, this.dismissButton.getResources().getString(R.string.error_dialog_button));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
