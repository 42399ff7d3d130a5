/*
 * Binds an UpsellUiModel and fixed localized strings into the views of the upsell dialog layout,
 * and drives the included error layout as a child binding. The constructors map the inflated tree
 * into slot indexes, cast the slots into the superclass's typed view fields and call
 * invalidateAll, so the first pass binds everything. Changes are recorded as bits in mDirtyFlags:
 * 0x1 when the error binding reports field 0, 0x2 when a model is set, and 0x4 on full
 * invalidation. executeBindings then rewrites only the view groups whose bits are set and finally
 * runs the error binding's pending work.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class UpsellDialogBindingSw600dpImpl extends UpsellDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) includes one layout, upsell_dialog_error, whose binding lands in slot
        // 12; 23 must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0,
            new String[] {"upsell_dialog_error"},
            new int[] {12},
            new int[] {R.layout.upsell_dialog_error});
        // Maps view ids to slots 13–22 so mapBindings can store those views by id; slots below 13
        // are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_end, 14);
        sViewsWithIds.put(R.id.cancel_button, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.upsell_content, 17);
        sViewsWithIds.put(R.id.plans_info, 18);
        sViewsWithIds.put(R.id.separator_1, 19);
        sViewsWithIds.put(R.id.pin_input, 20);
        sViewsWithIds.put(R.id.pin_description, 21);
        sViewsWithIds.put(R.id.progress, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpsellDialogBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 23-slot array that the three-argument constructor
        // then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public UpsellDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the included errorDialog, which
        // onFieldChange handles as localFieldId 0; the casts must follow the superclass parameter
        // order, or a slot of the wrong type throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBinding) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (com.poovam.pinedittextfield.SquarePinField) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[16]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            );
        // The tags that located these views during mapping are cleared once they are held in
        // fields.
        this.changePlanButton.setTag(null);
        this.consent.setTag(null);
        // Registers errorDialog as a contained child binding of this one.
        setContainedBinding(this.errorDialog);
        this.legalDisclaimer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.originalPrice.setTag(null);
        this.pinError.setTag(null);
        this.pinTitle.setTag(null);
        this.planBackgroundImageView.setTag(null);
        this.price.setTag(null);
        this.productNameBottom.setTag(null);
        this.productNameTop.setTag(null);
        this.promoInfo.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil.getBinding(root) finds it.
        setRootTag(root);
        // Sets flag 0x4; because 0x4 also matches the 0x6 mask, the first pass binds the fixed
        // strings and the model fields, which are null until setUiModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so pending 0x1 and 0x2 bits are dropped, but 0x4 still
                // triggers both binding blocks.
                mDirtyFlags = 0x4L;
        }
        // Cascades the invalidation so the included layout's strings are also rebound.
        errorDialog.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 8 so the caller can tell that the variable is not
        // declared here; a value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        // 8 is the uiModel variable id
        if (8 == variableId) {
            setUiModel((pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel UiModel) {
        // The field is written before the flag is set, so the next executeBindings reads the new
        // model; a null model is accepted and binds null text and image URL.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        // Views are not touched here; the update happens later in executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        errorDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorDialog((pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeErrorDialog(pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBinding ErrorDialog, int fieldId) {
        // Only field 0 of the error binding marks this binding dirty (bit 0x1) and returns true;
        // other field ids return false.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consentText = null;
        java.lang.String legalDisclaimer = null;
        java.lang.String originalPriceText = null;
        java.lang.String promoText = null;
        java.lang.String productNameBottom = null;
        java.lang.String productImageUrl = null;
        java.lang.String priceText = null;
        java.lang.String productNameTop = null;
        // Read once into a local so every view in this pass sees the same model.
        pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel uiModel = mUiModel;

        // Mask 0x6 covers a new model (0x2) or full invalidation (0x4); with flags 0x1 alone
        // nothing here runs.
        if ((dirtyFlags & 0x6L) != 0) {
                if (uiModel != null) {
                    // read uiModel.promoText
                    promoText = uiModel.promoText;
                    // read uiModel.productImageUrl
                    productImageUrl = uiModel.productImageUrl;
                    // read uiModel.legalDisclaimer
                    legalDisclaimer = uiModel.legalDisclaimer;
                    // read uiModel.upsell
                    pl.draribex.foapp.domain.model.upsell.Upsell upsell = uiModel.upsell;
                    // read uiModel.originalPriceText
                    originalPriceText = uiModel.originalPriceText;
                    // read uiModel.priceText
                    priceText = uiModel.priceText;
                    // read uiModel.productNameBottom
                    productNameBottom = uiModel.productNameBottom;
                    // read uiModel.productNameTop
                    productNameTop = uiModel.productNameTop;


                    // consentText comes only through uiModel.upsell, so a null upsell leaves the
                    // consent view with null text even when the model is set.
                    if (upsell != null) {
                        // read uiModel.upsell.consentText
                        consentText = upsell.consentText;
                    }
                }
        }
        // Only invalidateAll sets 0x4, so these resource strings are rebound on invalidation and
        // not on each model change.
        if ((dirtyFlags & 0x4L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.changePlanButton, changePlanButton.getResources().getString(R.string.upsell_popup_button_change_plan));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.pinError, pinError.getResources().getString(R.string.enter_valid_pin));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.pinTitle, pinTitle.getResources().getString(R.string.upsell_popup_pin_title));
        }
        // Same mask as the reading block, so each value read above is the one written here; with
        // flags 0x2 this block runs and the 0x4 block above is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.consent, consentText);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.legalDisclaimer, legalDisclaimer);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.originalPrice, originalPriceText);
            pl.draribex.foapp.view.mobile.gui.binding.ImageBinding.setSrc(this.planBackgroundImageView, productImageUrl);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.price, priceText);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.productNameBottom, productNameBottom);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.productNameTop, productNameTop);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.promoInfo, promoText);
        }
        // The included binding is executed after this one's own views.
        executeBindingsOn(errorDialog);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
