/*
 * Connects a variant of the rent confirmation layout to its binding fields. Its id table adds two
 * guidelines, R.id.image_view_start and R.id.image_view_end, so the array grows to 34 slots and
 * every later id moves down by two. Construction maps the tree, passes the typed views to the
 * superclass, clears tags and calls invalidateAll. The dirty-flag handling and the seven fixed
 * texts written by executeBindings match those of FragmentRentConfirmationBindingImpl, but the two
 * text lists are kept separately, so a change must be made in both.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class FragmentRentConfirmationBindingSw600dpImpl extends FragmentRentConfirmationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds slots 9 to 33 for views found by id. The two image guidelines take slots 14 and 15,
     * which pushes form_start to 16 and action to 33.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must be below the size 34 passed to mapBindings in the constructor.
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.rent_background_image, 10);
        sViewsWithIds.put(R.id.price, 11);
        sViewsWithIds.put(R.id.price_hour_rent, 12);
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.image_view_start, 14);
        sViewsWithIds.put(R.id.image_view_end, 15);
        sViewsWithIds.put(R.id.form_start, 16);
        sViewsWithIds.put(R.id.form_end, 17);
        sViewsWithIds.put(R.id.title, 18);
        sViewsWithIds.put(R.id.info_layout, 19);
        sViewsWithIds.put(R.id.crm_error_layout, 20);
        sViewsWithIds.put(R.id.crm_error_message, 21);
        sViewsWithIds.put(R.id.payment_update_btn, 22);
        sViewsWithIds.put(R.id.default_payment_method_layout, 23);
        sViewsWithIds.put(R.id.green_check, 24);
        sViewsWithIds.put(R.id.payment_method_text, 25);
        sViewsWithIds.put(R.id.payment_method_image_one, 26);
        sViewsWithIds.put(R.id.payment_method_image_two, 27);
        sViewsWithIds.put(R.id.rent_description, 28);
        sViewsWithIds.put(R.id.input_et, 29);
        sViewsWithIds.put(R.id.country_code_input_et, 30);
        sViewsWithIds.put(R.id.pin_description, 31);
        sViewsWithIds.put(R.id.cancel, 32);
        sViewsWithIds.put(R.id.action, 33);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * mboundView0 is the ScrollView root at slot 0 and mboundView1 is the ConstraintLayout at slot
     * 1. Here they are touched only to clear their tags.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentRentConfirmationBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 34 covers slots 0 to 33, and the top slot belongs to R.id.action.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public FragmentRentConfirmationBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters keep the superclass order rather than slot order. Right after green_check at
        // slot 24, the two Guideline parameters receive slot 15 (image_view_end) and then slot 14
        // (image_view_start); FragmentRentConfirmationBindingImpl passes null for these. The 0
        // says no observable fields are registered. The loading field is bound from slot 9 only
        // when that view exists, and is null otherwise.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.EditText) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[29]
            , bindings[9] != null ? pl.prilatro.obvolor.portal.databinding.LoadingBinding.bind((View) bindings[9]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the tags that marked these views for mapBindings, now that each is held in a
        // field.
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.paymentMethodInfo.setTag(null);
        this.paymentUpdateText.setTag(null);
        this.rentDescriptionPaymentInfo.setTag(null);
        this.rentLabel.setTag(null);
        this.unsuccessfulPaymentErrorText.setTag(null);
        // Attaches this binding to the root view so the tree can be traced back to this object.
        setRootTag(root);
        // Called last because the rebind it schedules reads every field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one defined bit and wipes the all-ones initial value the field held
                // before the constructor body ran.
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to run executeBindings; the texts are not written
        // inside this method.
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
        // Any id is reported as set and nothing is stored; no text written in executeBindings
        // reads a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is never a change here to turn into a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags to zero inside the lock means a concurrent invalidateAll leaves
            // its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A nonzero snapshot can only be bit 0 here, so the full set of seven texts is written
        // together or not at all.
        if ((dirtyFlags & 0x1L) != 0) {
                // Strings come from each view's resources at the moment of binding, for example
                // R.string.cancel for the cancel text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, this.actionText.getResources().getString(R.string.send));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, this.cancelText.getResources().getString(R.string.cancel));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentMethodInfo, this.paymentMethodInfo.getResources().getString(R.string.default_payment_method));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentUpdateText, this.paymentUpdateText.getResources().getString(R.string.crm_error_btn_text));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rentDescriptionPaymentInfo, this.rentDescriptionPaymentInfo.getResources().getString(R.string.rent_description_payment));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rentLabel, this.rentLabel.getResources().getString(R.string.rental));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unsuccessfulPaymentErrorText, this.unsuccessfulPaymentErrorText.getResources().getString(R.string.crm_error_text));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
