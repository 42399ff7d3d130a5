/*
 * Fills EpisodeDetailsDialogBinding from a view tree and sets the close button's label when its
 * single dirty bit is set. The constructor resolves six slots with mapBindings, clears the binding
 * tags it used, then calls invalidateAll to set bit 0x1 and request a rebind. executeBindings
 * snapshots and clears the bits under the lock. If bit 0x1 was set, it passes the close_dialog
 * string to TextViewBinding.bindTextI18N for the close button.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class EpisodeDetailsDialogBindingImpl extends EpisodeDetailsDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 are found by id. Slot 0 (the root) and slot 1 (the close button) have no
        // entry here and are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.title, 2);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.description_container, 3);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.description, 4);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.title_with_episode_number, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpisodeDetailsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public EpisodeDetailsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: the constructor leaves 0x1, so the first run sets the text; a second run
        // sees 0 and changes nothing until invalidateAll is called again.
        if ((dirtyFlags & 0x1L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.closeButton, this.closeButton.getResources().getString(R.string.close_dialog));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
