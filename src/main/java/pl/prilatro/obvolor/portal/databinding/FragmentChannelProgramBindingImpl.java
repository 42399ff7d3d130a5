/*
 * Binds the channel program layout. It fills two text views with the no-EPG message and its detail
 * text, wraps the included placeholder in its own binding and tracks one local field. The dirty
 * mask uses two bits. invalidateAll sets 0x2, the only bit executeBindings acts on, while a
 * whole-object change reported for local field 0 sets 0x1 through onChangeMyList. Either bit makes
 * hasPendingBindings true, and executeBindings clears both under the object lock before reading
 * them.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class FragmentChannelProgramBindingImpl extends FragmentChannelProgramBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 hold views found by id; slot 0 is the root and slots 1 and 2 are the two
        // text views that get strings.
        sViewsWithIds.put(R.id.main_placeholder, 3);
        sViewsWithIds.put(R.id.logo_frame, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.badgeView, 6);
        sViewsWithIds.put(R.id.my_list, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.no_data, 9);
    }
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;

    /**
     * All bits are set from the start; the constructor's invalidateAll then leaves only 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentChannelProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 through 9, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentChannelProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, so local field id 0 is the only one onFieldChange routes
        // anywhere.
        super(bindingComponent, root, 1
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , bindings[3] != null ? pl.prilatro.obvolor.portal.databinding.TvplayProgressPlaceholderBinding.bind((android.view.View) bindings[3]) : null
            , (pl.prilatro.obvolor.portal.views.AddToMyListButton_) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mainContainer.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped: a mask of 0x1 becomes 0x2.
                mDirtyFlags = 0x2L;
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
        // Any other local field id returns false, meaning the change did not mark this binding
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeMyList((androidx.databinding.ViewDataBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMyList(androidx.databinding.ViewDataBinding myList, int fieldId) {
        // field id 0 is the "all fields" change notification
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in 0x1 so that a pending 0x2 survives; returning true reports that the
                    // binding is now dirty.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Within this class 0x2 is set only by invalidateAll, so a change routed through
        // onChangeMyList alone does not reapply these strings.
        if ((dirtyFlags & 0x2L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.mboundView1, mboundView1.getResources().getString(R.string.no_epg));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.mboundView2, mboundView2.getResources().getString(R.string.no_epg_info));
        }
    }
}
