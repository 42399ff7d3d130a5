/*
 * Binds the my-orders layout to the views declared in MyOrdersBinding. A static table maps view
 * IDs to slots in the array that mapBindings fills from the root. The constructor casts those
 * slots into typed views, hands them to the superclass and marks everything dirty. When
 * executeBindings runs, one dirty bit decides whether five TextViews get their text from string
 * resources. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings, and
 * each of them reads or writes it under the object's lock.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class MyOrdersBindingImpl extends MyOrdersBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 6 to 14 are views found by ID alone, and the root FrameLayout and the TextViews
        // read in the constructor use indexes 0 to 5. Each number here must match the index the
        // three-argument constructor reads for that view.
        sViewsWithIds.put(R.id.header_barrier, 6);
        sViewsWithIds.put(R.id.billing_history_bottom_separator, 7);
        sViewsWithIds.put(R.id.top_separator, 8);
        sViewsWithIds.put(R.id.form_outer_start, 9);
        sViewsWithIds.put(R.id.title_start, 10);
        sViewsWithIds.put(R.id.price_start_guideline, 11);
        sViewsWithIds.put(R.id.form_outer_end, 12);
        sViewsWithIds.put(R.id.close_button, 13);
        sViewsWithIds.put(R.id.orders, 14);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public MyOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, one slot for each index from 0 to 14, the
        // highest value put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the MyOrdersBinding constructor, because a
        // wrong index puts the wrong view in a field or throws ClassCastException. The 0 means no
        // observable local fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // These views were located through their tags by mapBindings, and the tags are cleared now
        // that the views are held in fields.
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.validLabel.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then requests the
        // first pass that sets the label texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever tested, so assigning it replaces the all-ones initial value
                // without losing anything.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so every variableId is reported as set and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never leads to a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so an invalidateAll that
        // happens during this pass sets a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the view's own resources, so it follows that view's
            // current configuration, such as its locale.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, this.label.getResources().getString(R.string.orders_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myLabel, this.myLabel.getResources().getString(R.string.my_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, this.titleLabel.getResources().getString(R.string.title_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabel, this.totalLabel.getResources().getString(R.string.total_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validLabel, this.validLabel.getResources().getString(R.string.valid_label));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
