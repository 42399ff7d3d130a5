/*
 * Concrete binding for the categories title overlay. It maps the inflated view tree into an array,
 * hands the slots to the parent's fields, and on a rebind writes two fixed resource strings into
 * the title and arrow TextViews. A single dirty bit tracks that pending work. The constructor sets
 * it through invalidateAll, executeBindings clears it under the object's lock and applies the
 * text, and hasPendingBindings reports whether it is still set. The layout has no variables or
 * observed fields, so setVariable and onFieldChange change nothing.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class CategoriesTitleOverlayBindingImpl extends CategoriesTitleOverlayBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to slots in the bindings array. Slots 0 to 2 are absent because those
     * views are found by their binding tags, not by ID.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.overlay_background, 3);
        sViewsWithIds.put(R.id.blur_panel, 4);
        sViewsWithIds.put(R.id.left_toolbar_inset_space, 5);
        sViewsWithIds.put(R.id.right_toolbar_inset_space, 6);
        sViewsWithIds.put(R.id.toolbar_title_guideline, 7);
        sViewsWithIds.put(R.id.toolbar_title_guideline_end, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.title_categories_separator, 10);
        sViewsWithIds.put(R.id.categories, 11);
        sViewsWithIds.put(R.id.bottom_margin, 12);
        sViewsWithIds.put(R.id.category_selector_group, 13);
    }

    public CategoriesTitleOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: slots 0 to 13. Slot 0 is the root layout, slots 1 and 2 are the
        // tagged TextViews, and slots 3 to 13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public CategoriesTitleOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, matching onFieldChange, which observes nothing. Each slot is cast
        // to the type the parent expects, for example slot 4 to the blur panel View and slot 0 to
        // the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.Space) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Space) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Space) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Clears the binding tags mapBindings used to find these three views.
        this.categoriesTitle.setTag(null);
        this.categoriesTitleLayout.setTag(null);
        this.expandArrow.setTag(null);
        // Marks the root so that a later bind on the same view can find this binding.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings, so the fixed texts are
        // written without a caller asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only flag this layout has.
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
        // Reports success for every variable ID while storing nothing, because the layout declares
        // no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during the writes
        // below sets a fresh bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1, so the strings are written on the first pass and after each
        // full invalidation, not on every rebind.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoriesTitle, this.categoriesTitle.getResources().getString(R.string.categories_title_overlay_genre));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandArrow, this.expandArrow.getResources().getString(R.string.expand_arrow_character));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
