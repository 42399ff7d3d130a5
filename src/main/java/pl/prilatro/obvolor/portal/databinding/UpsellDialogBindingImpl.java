/*
 * Binds the upsell dialog: it maps 21 view slots, with the error-dialog include at slot 12 and
 * eight id-only views at 13 to 20, and keeps the dirty flags that decide what executeBindings
 * rewrites. Bit 0x1 marks a change reported by the nested error binding, 0x2 a model stored by
 * setUiModel and 0x4 a full invalidateAll. executeBindings copies the model's texts and image URL
 * into locals and pushes them through the TextViewBinding and ImageBinding adapters. It sets fixed
 * strings only on full invalidation, then lets the error binding run its own pending work.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class UpsellDialogBindingImpl extends UpsellDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. The include table places the upsell_dialog_error layout in slot 12
        // as a nested binding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"upsell_dialog_error"},
            new int[] {12},
            new int[] {pl.prilatro.obvolor.portal.R.layout.upsell_dialog_error});
        // Views carrying only an id are placed through this table in slots 13 to 20. Slots 1 to 11
        // are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.cancel_button, 13);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.scroll_view, 14);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.upsell_content, 15);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.plans_info, 16);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.separator_1, 17);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.pin_input, 18);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.pin_description, 19);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.progress, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UpsellDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public UpsellDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves local field 0, which onFieldChange maps to errorDialog. The two
        // nulls fill guidelineEnd and guidelineStart, which this mapping does not provide.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (pl.prilatro.obvolor.portal.databinding.UpsellDialogErrorBinding) bindings[12]
            , null
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (com.poovam.pinedittextfield.SquarePinField) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        this.changePlanButton.setTag(null);
        this.consent.setTag(null);
        // Links the nested error binding to this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also forward to it.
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
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and narrows it to 0x4.
        // Since 0x4 is inside mask 0x6, the first pass writes both the fixed strings and the
        // model-bound views, with a null model at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full rebind also refreshes the error dialog.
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
        boolean variableSet = true;
        // Only variable id 8 is accepted and routed to setUiModel; any other id returns false and
        // changes nothing.
        if (8 == variableId) {
            setUiModel((pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiModel(@Nullable pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 0x2 covers only the model-driven views, so replacing the model rewrites the
            // eight model-bound views but not the fixed resource strings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 sets 0x1, which no branch in executeBindings tests. The flag
                        // makes hasPendingBindings true until the next pass clears it.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and reset under the lock, so a setUiModel call during the pass
            // keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel uiModel = mUiModel;
        java.lang.String uiModelOriginalPriceText = null;
        java.lang.String uiModelProductImageUrl = null;
        java.lang.String uiModelPriceText = null;
        java.lang.String uiModelProductNameBottom = null;
        pl.draribex.foapp.domain.model.upsell.Upsell uiModelUpsell = null;
        java.lang.String uiModelUpsellConsentText = null;
        java.lang.String uiModelProductNameTop = null;
        java.lang.String uiModelLegalDisclaimer = null;
        java.lang.String uiModelPromoText = null;

        // Mask 0x6 means a new model or a full invalidation. For example, after setUiModel alone
        // the flags are 0x2: this block runs and the 0x4 block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model every local stays null, and those nulls are still passed to
                // the adapters below.
                if (uiModel != null) {
                    // read uiModel.originalPriceText
                    uiModelOriginalPriceText = uiModel.originalPriceText;
                    // read uiModel.productImageUrl
                    uiModelProductImageUrl = uiModel.productImageUrl;
                    // read uiModel.priceText
                    uiModelPriceText = uiModel.priceText;
                    // read uiModel.productNameBottom
                    uiModelProductNameBottom = uiModel.productNameBottom;
                    // read uiModel.upsell
                    uiModelUpsell = uiModel.upsell;
                    // read uiModel.productNameTop
                    uiModelProductNameTop = uiModel.productNameTop;
                    // read uiModel.legalDisclaimer
                    uiModelLegalDisclaimer = uiModel.legalDisclaimer;
                    // read uiModel.promoText
                    uiModelPromoText = uiModel.promoText;
                }


                // consentText is read one level deeper, so it stays null when either the model or
                // its upsell is null.
                if (uiModelUpsell != null) {
                    // read uiModel.upsell.consentText
                    uiModelUpsellConsentText = uiModelUpsell.consentText;
                }
        }
        // These fixed resource strings depend on no variable, so they are written only on full
        // invalidation, such as the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.changePlanButton, this.changePlanButton.getResources().getString(R.string.upsell_popup_button_change_plan));
            this.pinError.setText(pinError.getResources().getString(R.string.enter_valid_pin));
            this.pinTitle.setText(pinTitle.getResources().getString(R.string.upsell_popup_pin_title));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.consent, uiModelUpsellConsentText);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.legalDisclaimer, uiModelLegalDisclaimer);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.originalPrice, uiModelOriginalPriceText);
            pl.draribex.foapp.view.mobile.gui.binding.ImageBinding.setSrc(this.planBackgroundImageView, uiModelProductImageUrl);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.price, uiModelPriceText);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.productNameBottom, uiModelProductNameBottom);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.productNameTop, uiModelProductNameTop);
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlText(this.promoInfo, uiModelPromoText);
        }
        // This call sits outside every flag check, so each pass of this binding also runs the
        // error binding's own pending work.
        executeBindingsOn(errorDialog);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
