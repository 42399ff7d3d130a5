/*
 * Implements the sections_item binding with a dirty-flag bitmask. setItem, invalidateAll and
 * changes to the cover field set bits in mDirtyFlags and request a rebind. executeBindings later
 * swaps the mask to zero under the lock and writes the item's title into the title view.
 * hasPendingBindings reports whether any bit is still set.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import carbon.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.views.FixedRelativeLayout_;

public class SectionsItemBindingImpl extends SectionsItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image is found by its id; mapBindings fills slot 2 of the bindings array with
        // it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }

    public SectionsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the size of the bindings array: slot 0 is cover, slot 1 title and slot 2 image,
        // as the casts in the next constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SectionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches onFieldChange, which handles only local field 0.
        super(bindingComponent, root, 1
            , (FixedRelativeLayout_) bindings[0]
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[1]
            );
        // The tags on cover and title are cleared once the views have been mapped; image needs no
        // clearing because it is found by id.
        this.cover.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is the "null" flag from the mapping below. It falls inside the 0x6 mask in
                // executeBindings, so a full invalidation refreshes the title even when no item
                // was set.
                mDirtyFlags = 4L;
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
        // setVariable handles only id 6, which is also the id setItem passes to
        // notifyPropertyChanged; for any other id it returns false.
        if (6 == variableId) {
            setItem((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable Product Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting bit 0x2 marks the item as dirty. The flag is raised before notifying and
            // requesting a rebind, so the next executeBindings sees the new item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCover((ViewDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Handles notifications for cover. Only fieldId 0 sets the cover bit 0x1 and returns true;
     * other field ids are ignored.
     */
    public final boolean onChangeCover(ViewDataBinding Cover, int fieldId) {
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
        // The flags are copied and cleared atomically so that changes arriving during binding set
        // new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        Product item = mItem;

        // 0x6 combines the item bit and the invalidate bit. A change to cover alone (0x1) leaves
        // the title untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // If the item is null, itemTitle stays null and the title view receives null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cover
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
