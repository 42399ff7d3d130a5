/*
 * Concrete data binding for the languages layout. The constructor takes a five-slot view array,
 * casts each slot to the base class's field types and hands them over, then clears tags, stores
 * itself on the root and marks itself dirty. The only work in executeBindings is one label,
 * applied when bit 0x1 is set. The list, the save button and the close button are passed through
 * to the base fields untouched.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

/**
 * Binding for layout/languages: only the title is bound, from a fixed localized string.
 */
public class LanguagesBindingImpl extends LanguagesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.languages, 3);
        // The close button, the list and the save button are located by id into slots 2 to 4,
        // while slot 1, the title, comes from its binding tag.
        sViewsWithIds.put(R.id.save_changes, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LanguagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LanguagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters run closeButton, languages, saveChanges, title, so the title's slot 1 is
        // passed last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views carrying binding tags need clearing, and the views located by id are left
        // alone.
        this.title.setTag(null);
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
        // With no declared variables, every id is accepted and the value is dropped.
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
            // Taking and zeroing the flags in one locked step keeps a concurrent invalidation from
            // being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBinding.bindTextI18N(this.title, this.title.getResources().getString(R.string.settings_languages));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
