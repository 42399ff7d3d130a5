/*
 * Binds a FrameLayout-rooted item layout that has five id'd child views and no data variables. The
 * first constructor has mapBindings collect the views into a six-slot array and hands it to the
 * second constructor, which casts the slots into the superclass fields and then marks the binding
 * dirty. mDirtyFlags is the only state, and it is read and written under this object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VhVodRoundItemBindingImpl extends VhVodRoundItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the five
        // ids take slots 1 to 5, and that is why mapBindings is asked for 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.view, 1);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.imageProgress, 2);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.image_cover, 3);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.title, 4);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.badge_view, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public VhVodRoundItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public VhVodRoundItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (pl.prilatro.obvolor.portal.views.ImageProgressView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the slot-0 view before setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so that any rebind it requests sees every field already assigned.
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
        // Returns true for every id and ignores the value, because this binding has no variables
        // to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, because no view here takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
