/*
 * Binds the favourites screen's views and sets the home button's text from a string resource. The
 * constructor gathers the views into an array by index and passes them to the parent binding. It
 * then clears their tags and marks the binding dirty. The data binding runtime later calls
 * executeBindings, which reads and clears mDirtyFlags under the lock and applies the text when bit
 * 0x1 is set. With no variables or watched fields, only invalidateAll sets that bit.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class FragmentFavouritesBindingImpl extends FragmentFavouritesBinding {

    /**
     * No included layouts are listed; the loading include is instead found by ID in slot 2 and
     * wrapped in the constructor.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by ID, and each value is the view's slot in
        // the bindings array; slots 0 and 1 hold the root and the home button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.scroll, 3);
        sViewsWithIds.put(R.id.sections, 4);
        sViewsWithIds.put(R.id.no_liked_items, 5);
    }

    public FragmentFavouritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array: slots 0 and 1 plus the four ID slots 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentFavouritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the root of the included loading layout; it is wrapped with
        // LoadingBinding.bind only when found, otherwise null is passed. Each cast throws
        // ClassCastException if a view in the layout has another type.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (bindings[2] != null) ? pl.prilatro.obvolor.portal.databinding.LoadingBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags mapBindings used to locate these views, before setRootTag stores this
        // binding on the root.
        this.goHomeButton.setTag(null);
        this.relativeLayout3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since the flags start with every bit set, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any variableId, and the call returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change here never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means an invalidateAll that arrives during the text
        // update sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: right after construction the flags are 0x1, so the home title string is
            // read from resources and applied; a later pass with flags 0 changes nothing.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.goHomeButton, this.goHomeButton.getResources().getString(R.string.menu_title_home));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
