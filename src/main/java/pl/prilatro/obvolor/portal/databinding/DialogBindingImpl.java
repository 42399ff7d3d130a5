/*
 * Concrete dialog binding whose only data work is putting string-resource labels on its four
 * buttons. The constructor maps six views, clears the tags of the buttons and the root, and
 * invalidates. The next executeBindings sees bit 0x1, sets the labels and clears the flags. With
 * no variables and no observed fields, nothing sets the flag again until invalidateAll is called,
 * so the labels are written once per invalidation.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class DialogBindingImpl extends DialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the message text is located by id, at slot 5. Slots 0 to 4 are the root and the
        // buttons, found through their layout tags.
        sViewsWithIds.put(R.id.text, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent constructor: accentYes 2, no 3, ok 4, redYes 1, text 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.accentYes.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.no.setTag(null);
        this.ok.setTag(null);
        this.redYes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, because there are no variables to track
                // separately.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both yes buttons receive the same R.string.yes text, each read through its own
            // view's resources.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.accentYes, accentYes.getResources().getString(R.string.yes));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.no, no.getResources().getString(R.string.no));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.ok, ok.getResources().getString(R.string.ok));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.redYes, redYes.getResources().getString(R.string.yes));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
