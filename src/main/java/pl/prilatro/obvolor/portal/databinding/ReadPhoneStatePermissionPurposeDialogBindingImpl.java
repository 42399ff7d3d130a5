/*
 * Fills a dialog's title, description and accept button with fixed localized strings, and has no
 * variables and no observed fields. The constructor maps the inflated views into a four-slot
 * array, clears their tags and calls invalidateAll, which sets the single dirty bit and asks for a
 * rebind. The next executeBindings reads and clears the flags under the lock. When bit 0x1 was
 * set, it passes each string through TextViewBinding.bindTextI18N, and until that pass runs
 * hasPendingBindings reports true.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class ReadPhoneStatePermissionPurposeDialogBindingImpl extends ReadPhoneStatePermissionPurposeDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This is null, so no slot is found by view id, and all four come from the layout's binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    public ReadPhoneStatePermissionPurposeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root FrameLayout (0), title (1), description (2) and acceptedButton (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ReadPhoneStatePermissionPurposeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false; the slots go to the superclass in its order of button, description, title.
        super(bindingComponent, root, 0,
            (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.acceptedButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Without this call the strings would only appear when something else triggered a pass,
        // because no other code here requests a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so an invalidateAll arriving
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string comes from the view's own Resources, so it follows that view's context
            // and configuration.
            TextViewBinding.bindTextI18N(this.acceptedButton, acceptedButton.getResources().getString(R.string.ok));
            TextViewBinding.bindTextI18N(this.description, description.getResources().getString(R.string.read_phone_state_permission_purpose_description));
            TextViewBinding.bindTextI18N(this.title, title.getResources().getString(R.string.read_phone_state_permission_purpose_title));
        }
    }
}
