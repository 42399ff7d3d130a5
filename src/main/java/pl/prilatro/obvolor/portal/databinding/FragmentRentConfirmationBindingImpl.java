/*
 * Connects the rent confirmation layout to its binding fields and fills seven text views with
 * fixed string resources. The two-argument constructor maps the inflated tree into a 32-slot
 * array. The three-argument constructor passes typed views from that array to the superclass,
 * clears their tags and calls invalidateAll, which sets the single dirty bit and requests a
 * rebind. executeBindings then takes and clears that bit under the object's lock and writes the
 * texts. No variable or observable field feeds those texts, so only another invalidateAll marks
 * them dirty again.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class FragmentRentConfirmationBindingImpl extends FragmentRentConfirmationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of untagged views to slots 9 to 31 of the bindings array. Slots 0 to 8 are not
     * listed here; mapBindings fills them from the root and the tagged views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot must stay below the array size 32 passed to mapBindings in the constructor.
        // R.id.action takes slot 31, the last one.
        sViewsWithIds.put(R.id.loading, 9);
        sViewsWithIds.put(R.id.rent_background_image, 10);
        sViewsWithIds.put(R.id.price, 11);
        sViewsWithIds.put(R.id.price_hour_rent, 12);
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.form_start, 14);
        sViewsWithIds.put(R.id.form_end, 15);
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.info_layout, 17);
        sViewsWithIds.put(R.id.crm_error_layout, 18);
        sViewsWithIds.put(R.id.crm_error_message, 19);
        sViewsWithIds.put(R.id.payment_update_btn, 20);
        sViewsWithIds.put(R.id.default_payment_method_layout, 21);
        sViewsWithIds.put(R.id.green_check, 22);
        sViewsWithIds.put(R.id.payment_method_text, 23);
        sViewsWithIds.put(R.id.payment_method_image_one, 24);
        sViewsWithIds.put(R.id.payment_method_image_two, 25);
        sViewsWithIds.put(R.id.rent_description, 26);
        sViewsWithIds.put(R.id.input_et, 27);
        sViewsWithIds.put(R.id.country_code_input_et, 28);
        sViewsWithIds.put(R.id.pin_description, 29);
        sViewsWithIds.put(R.id.cancel, 30);
        sViewsWithIds.put(R.id.action, 31);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    /**
     * mboundView0 and mboundView1 hold the ScrollView root at slot 0 and the ConstraintLayout at
     * slot 1. In this class they are used only to clear their tags.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentRentConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public FragmentRentConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 31 comes first
        // and slot 8 second. The 0 means no observable fields are tracked. Two Guideline
        // parameters get null because this layout's id table has no slot for them. The loading
        // field is null unless a view was found for slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.EditText) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.EditText) bindings[27]
            , bindings[9] != null ? pl.prilatro.obvolor.portal.databinding.LoadingBinding.bind((View) bindings[9]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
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
        // Stores this binding on the root view, linking the inflated tree back to this object.
        setRootTag(root);
        // This must come after every field is assigned, because the rebind it requests reads those
        // fields in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag defined. Assigning it also drops every other bit, such as
                // the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use, so a bit
        // set on another thread is seen.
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
        // The constructor registered 0 observable fields, so there is no change to react to and no
        // rebind is requested.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step matters: an invalidateAll that arrives
        // during the pass sets a fresh bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0 exists, so any nonzero snapshot runs the whole block, and a zero snapshot
        // writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                // Each text is looked up in the view's own resources at bind time, for example
                // R.string.send for the action text, so it follows that view's context.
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
