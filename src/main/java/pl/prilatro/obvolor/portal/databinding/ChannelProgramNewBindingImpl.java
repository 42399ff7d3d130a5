/*
 * Binds one program-row layout to a Product. The constructor maps the inflated view tree into a
 * seven-slot array, hands the typed views to the parent binding and invalidates, so the first
 * rebind runs. setItem stores the product and sets a dirty bit. executeBindings then reads and
 * clears the bits under the object lock and copies the product's title into the title view. Only
 * the title is driven by data; the other views are exposed for direct use.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class ChannelProgramNewBindingImpl extends ChannelProgramNewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id land at fixed array slots 2 to 6. Slot 0 is the root and slot 1 is the
        // title, which mapBindings locates through their layout tags instead.
        sViewsWithIds.put(R.id.imageProgress, 2);
        sViewsWithIds.put(R.id.info_frame, 3);
        sViewsWithIds.put(R.id.time_icon, 4);
        sViewsWithIds.put(R.id.info, 5);
        sViewsWithIds.put(R.id.badge_view, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChannelProgramNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChannelProgramNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[6]
            , (pl.prilatro.obvolor.portal.views.ImageProgressView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the title, so those views no
        // longer carry binding markers.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, which is enough to make the first
        // executeBindings set the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the id of the "item" variable
        if (6 == variableId) {
            // A variable of another type fails here with ClassCastException. Any other id leaves
            // the binding untouched and returns false.
            setItem((pl.prilatro.obvolor.portal.models.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable pl.prilatro.obvolor.portal.models.Product Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 records that the item changed. requestRebind then schedules executeBindings
            // rather than updating the view at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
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
        pl.prilatro.obvolor.portal.models.Product item1 = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x3 covers both the item bit and the full-invalidate bit, so either one refreshes
        // the title. With dirtyFlags 0x1 after setItem, 0x1 & 0x3 = 1 and the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemTitle null, and that null is passed on to setText.
            if(item1 != null) {
                // read item.title
                itemTitle = item1.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
