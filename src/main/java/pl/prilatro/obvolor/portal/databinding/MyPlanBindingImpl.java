package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binds the static labels of the my-plan layout; it declares no variables, so all text comes from
 * string resources.
 */
public class MyPlanBindingImpl extends MyPlanBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 15 are views found by id only; slot 0 is the root and slots 1 to 4 are the
        // labels set in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.form_outer_start, 6);
        sViewsWithIds.put(R.id.form_outer_end, 7);
        sViewsWithIds.put(R.id.form_internal_start, 8);
        sViewsWithIds.put(R.id.form_internal_end, 9);
        sViewsWithIds.put(R.id.top_separator, 10);
        sViewsWithIds.put(R.id.subscription_email, 11);
        sViewsWithIds.put(R.id.subscription_phone, 12);
        sViewsWithIds.put(R.id.subscription_plan_separator, 13);
        sViewsWithIds.put(R.id.current_plan_name, 14);
        sViewsWithIds.put(R.id.future_plan_name, 15);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public MyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array length, one above the highest slot (15); adding a view with a
        // higher slot needs it raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public MyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of the MyPlanBinding constructor, so each
        // field gets the view from its own slot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            );
        // Clears the tags read while mapping, so these views' tags are free once bound.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myLabel.setTag(null);
        this.planDetails.setTag(null);
        this.planLabel.setTag(null);
        this.subscriptionTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the four label texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit covers all label texts, as there are no variables.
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
        boolean variableSet = true;
            // No variables are declared, so every id is accepted and ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never needs a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a rebind requested while binding runs is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.myLabel, this.myLabel.getResources().getString(R.string.my_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planDetails, this.planDetails.getResources().getString(R.string.plan_details));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planLabel, this.planLabel.getResources().getString(R.string.plan_label));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionTitle, this.subscriptionTitle.getResources().getString(R.string.subscription_label));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
