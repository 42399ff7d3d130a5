/*
 * Binds the channel card layout, which has no variables to bind. The convenience constructor maps
 * the root hierarchy into a four-slot array, and the second constructor passes those views to the
 * superclass and schedules one rebind. The dirty flag is the only shared state and is read and
 * written only inside synchronized(this). Because nothing is bound, executeBindings just clears
 * that flag.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class ChannelCardBindingImpl extends ChannelCardBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which has every bit set, so hasPendingBindings already returns true before
     * invalidateAll runs. Only bit 0x1 is ever assigned afterwards.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 holds the root, so the id-mapped
        // views start at 1, and badgeView lands in slot 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.logoOverlay, 2);
        sViewsWithIds.put(R.id.badgeView, 3);
    }

    @SuppressWarnings("this-escape")
    public ChannelCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array length: the root plus the three id-mapped views, indices 0 to 3.
        // Adding an entry to sViewsWithIds needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ChannelCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has anything to report. Each cast
        // must match the view class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Clears the view's tag now that mapBindings has placed it in the array.
        this.cover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag bit; requestRebind then schedules executeBindings.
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
        // Accepts any variable id, including unknown ones, and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing depends on the flag, so a rebind only resets it to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
