/*
 * Concrete binding for fragment_event_detail. mapBindings fills an 11-slot array from the view
 * tree using the static tables, with slot 5 holding the included event-info binding. The
 * constructor casts each slot to its handle and wraps three slots in their own bindings. One
 * dirty-flag word, guarded by this object's lock, records a child change (bit 0x1) or a full
 * refresh (bit 0x2). No expression of its own is evaluated: executeBindings clears the flags and
 * runs the child's pending bindings.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEventDetailBindingImpl extends FragmentEventDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the slot count passed to mapBindings; setIncludes says the root in slot 0
        // contains one fragment_event_detail_info include stored in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_event_detail_info"},
            new int[] {5},
            new int[] {pl.prilatro.obvolor.portal.R.layout.fragment_event_detail_info});
        // Views found by id; each number is the view's slot in the bindings array and must match
        // the index read in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.appbar, 6);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.collapsingToolbarLayout, 7);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.coverImage, 3);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.gradientGuideline, 8);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.itemImage, 2);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.loading, 4);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.toolbar, 10);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.view, 9);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, id 0 being the included event-info binding.
        // Slots 2, 3 and 4 hold raw views and are wrapped with their binding's bind only when
        // present, otherwise null is passed.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (bindings[3] != null) ? pl.prilatro.obvolor.portal.databinding.SectionHeroImageBinding.bind((android.view.View) bindings[3]) : null
            , (pl.prilatro.obvolor.portal.databinding.FragmentEventDetailInfoBinding) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (bindings[2] != null) ? pl.prilatro.obvolor.portal.databinding.SectionHeroImageBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[4] != null) ? pl.prilatro.obvolor.portal.databinding.LoadingBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.view.View) bindings[9]
            );
        // Registers the include as a child so that its changes reach onFieldChange and its
        // bindings run with ours.
        setContainedBinding(this.fragmentEventDetailInfo);
        // Clears the binding tag used to locate this view.
        this.imageContainer.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones start value of
        // mDirtyFlags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // A full refresh here also refreshes the event-info section.
        fragmentEventDetailInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when our own flags are 0.
        if (fragmentEventDetailInfo.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fragmentEventDetailInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentEventDetailInfo((pl.prilatro.obvolor.portal.databinding.FragmentEventDetailInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true so that a rebind is requested; other field ids are
     * ignored. Example: flags go from 0 to 0x1, and hasPendingBindings then returns true.
     */
    public final boolean onChangeFragmentEventDetailInfo(pl.prilatro.obvolor.portal.databinding.FragmentEventDetailInfoBinding FragmentEventDetailInfo, int fieldId) {
        // 0 is the id for "all fields"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are cleared at once because none drives a binding here; only the child has
            // work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(fragmentEventDetailInfo);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentEventDetailInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
