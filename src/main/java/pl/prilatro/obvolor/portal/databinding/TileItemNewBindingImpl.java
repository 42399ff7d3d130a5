/*
 * Binds a product tile: the table maps five view ids to slots 2 to 6, the root ConstraintLayout is
 * slot 0, and the title is slot 1. setItem stores the product, sets dirty bit 0x1 and asks for a
 * rebind. executeBindings then reads the product's title and writes it to the title view, the
 * layout's only expression. invalidateAll sets bit 0x2, so a full pass runs with whatever item is
 * held.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class TileItemNewBindingImpl extends TileItemNewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1, the title, is absent: it carries a binding expression, so mapBindings finds it
        // by its binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageProgress, 2);
        sViewsWithIds.put(R.id.info, 3);
        sViewsWithIds.put(R.id.comingSoon, 4);
        sViewsWithIds.put(R.id.secondTitle, 5);
        sViewsWithIds.put(R.id.badge_view, 6);
    }

    public TileItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TileItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.prilatro.obvolor.portal.views.BadgeView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (pl.prilatro.obvolor.portal.views.ImageProgressView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root and the title had binding tags; clearing them leaves their tags free for other
        // use.
        this.cover.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the layout-wide flag; executeBindings tests the mask 0x3, so either
                // this bit or the item bit 0x1 makes the title be rewritten.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the "item" variable
        if (6 == variableId) {
            setItem((pl.prilatro.obvolor.portal.models.Product) variable);
        }
        else {
            // Any other id is not this layout's variable, and returning false tells the caller it
            // was not taken.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null item is allowed and blanks the title on the next pass, because itemTitle then stays
     * null.
     */
    public void setItem(@Nullable pl.prilatro.obvolor.portal.models.Product Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 6, the item, changed.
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
            // Taking and clearing the flags under the lock means a setItem arriving during this
            // pass sets a fresh bit and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works with one product even if mItem is
        // replaced meanwhile.
        pl.prilatro.obvolor.portal.models.Product item = mItem;
        java.lang.String itemTitle = null;

        // Example: after only setItem, dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero, so the title
        // is read; with dirtyFlags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        // The same mask as above, so the title is written exactly when it was read; a null
        // itemTitle gives an empty title.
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
