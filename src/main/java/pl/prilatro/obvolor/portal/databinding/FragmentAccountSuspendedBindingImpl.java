/*
 * Binds the account-suspended layout to the FragmentAccountSuspendedBinding fields and sets the
 * info label and the log-out and partners-page button texts from string resources. Construction
 * maps eight view slots, clears the bound views' tags, tags the root with this binding and calls
 * invalidateAll. The rebind that follows runs executeBindings, which applies the three strings
 * when it finds bit 0x1 set. There are no variables or observed fields, so later passes only do
 * work after another invalidateAll.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class FragmentAccountSuspendedBindingImpl extends FragmentAccountSuspendedBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 4 to 7: the two guidelines, the title label and the separator.
        sViewsWithIds.put(R.id.form_outer_start, 4);
        sViewsWithIds.put(R.id.form_outer_end, 5);
        sViewsWithIds.put(R.id.error_title_label, 6);
        sViewsWithIds.put(R.id.top_separator, 7);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so
     * hasPendingBindings reports true from the start.
     */
    public long mDirtyFlags = -1L;

    public FragmentAccountSuspendedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order here must match the slots mapBindings filled: root FrameLayout at 0,
     * infoLabel at 1, logOutButton at 2 and partnersPageButton at 3.
     */
    public FragmentAccountSuspendedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.infoLabel.setTag(null);
        this.logOutButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partnersPageButton.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view can return
        // it.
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

    /**
     * Accepts no variables: the value is ignored and true comes back for any id.
     */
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Within this class only invalidateAll sets 0x1, so the strings are reapplied only after a
        // full invalidation. Each lookup uses the target view's own resources.
        if ((dirtyFlags & 0x1L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.infoLabel, infoLabel.getResources().getString(R.string.account_suspened_description));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.logOutButton, logOutButton.getResources().getString(R.string.logout));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.partnersPageButton, partnersPageButton.getResources().getString(R.string.partners_page_label));
        }
    }
}
