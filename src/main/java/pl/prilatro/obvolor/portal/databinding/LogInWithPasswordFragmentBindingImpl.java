/*
 * Binds the password login screen's views to typed fields and fills its fixed labels. The
 * constructor that takes only a root asks mapBindings to walk the view tree into a 22-slot array,
 * using sViewsWithIds for views found by id and sIncludes for the layout_login_links include. The
 * second constructor casts those slots into the superclass fields, wraps the tab, error card and
 * phone-input views with their own bind methods, and requests the first bind. mDirtyFlags, guarded
 * by synchronized(this), uses bit 0 for changes reported by loginLinks and bit 1 for the string
 * labels, which only invalidateAll sets.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class LogInWithPasswordFragmentBindingImpl extends LogInWithPasswordFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size, 22, covers slots 0 to 21, so every slot number used in sIncludes, in
        // sViewsWithIds and in the constructor must stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Slot 1, the inner ConstraintLayout, holds the include, and the binding it produces lands
        // in slot 12, which the constructor casts to LayoutLoginLinksBinding.
        sIncludes.setIncludes(1, 
            new String[] {"layout_login_links"},
            new int[] {12},
            new int[] {R.layout.layout_login_links});
        // Slots 0 to 7 have no entry here; those are the views whose tags the constructor resets
        // with setTag(null).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_tab, 8);
        sViewsWithIds.put(R.id.phone_tab, 9);
        sViewsWithIds.put(R.id.phone_input, 10);
        sViewsWithIds.put(R.id.login_error_card, 11);
        sViewsWithIds.put(R.id.separator, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.email_tab_indicator, 15);
        sViewsWithIds.put(R.id.phone_tab_indicator, 16);
        sViewsWithIds.put(R.id.email_edit_text, 17);
        sViewsWithIds.put(R.id.field_invalid_text_view, 18);
        sViewsWithIds.put(R.id.password_edit_text, 19);
        sViewsWithIds.put(R.id.reveal_password_icon, 20);
        sViewsWithIds.put(R.id.separator_bottom, 21);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LogInWithPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once and hands it to the casting constructor, so both constructors
        // see the same views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public LogInWithPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed child, loginLinks, which reaches
        // onFieldChange as localFieldId 0. Each cast must match the view type in its slot or a
        // ClassCastException is thrown, and slots 8 to 11 are wrapped only when present, so null
        // is stored when a slot is empty.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            , bindings[8] != null ? LayoutLoginUserIdentifierTabBinding.bind((View) bindings[8]) : null
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , bindings[11] != null ? LoginErrorCardBinding.bind((View) bindings[11]) : null
            , (LayoutLoginLinksBinding) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , bindings[10] != null ? LayoutPhoneInputBinding.bind((View) bindings[10]) : null
            , bindings[9] != null ? LayoutLoginUserIdentifierTabBinding.bind((View) bindings[9]) : null
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[21]
            );
        this.forgetPasswordTextView.setTag(null);
        this.identifierTextView.setTag(null);
        this.logInButton.setTag(null);
        // Marks loginLinks as nested in this binding, so its property changes come back through
        // onFieldChange.
        setContainedBinding(this.loginLinks);
        this.loginMethodTabLayout.setTag(null);
        this.loginWithPasswordTextView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordTextView.setTag(null);
        // Ties the root view to this binding so the library can look the binding up from the view.
        setRootTag(root);
        // Sets the label flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending bit 0 is dropped; executeBindings forwards
                // to loginLinks on every pass, so that bit needs no keeping.
                mDirtyFlags = 0x2L;
        }
        loginLinks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when any local bit is set, or when loginLinks still has work, so a change
            // only inside the nested binding also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginLinks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing; this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the nested binding observes with the same lifecycle as this
        // one.
        loginLinks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 given to the superclass; any other id
        // returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginLinks((LayoutLoginLinksBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoginLinks(LayoutLoginLinksBinding LoginLinks, int fieldId) {
        // 0 is BR._all: any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0, which executeBindings never tests; returning true is what makes
                    // the library request a rebind pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a bit set while bindings run is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor mDirtyFlags is 0x2, so 0x2 & 0x2 is non-zero and all five
        // labels are set; a later loginLinks change leaves 0x1, and 0x1 & 0x2 is zero, so only the
        // nested binding runs.
        if ((dirtyFlags & 0x2l) != 0) {
                // forgetPasswordTextView alone goes through bindHtmlTextI18N, while the other four
                // labels use bindTextI18N; each string is read from the view's own resources.
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindHtmlTextI18N(this.forgetPasswordTextView, this.forgetPasswordTextView.getResources().getString(R.string.forgot_your_password));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.identifierTextView, this.identifierTextView.getResources().getString(R.string.subscriber_email_address));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.logInButton, this.logInButton.getResources().getString(R.string.login_credentials_button));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.loginWithPasswordTextView, this.loginWithPasswordTextView.getResources().getString(R.string.subscriber_log_in_with_password));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.passwordTextView, this.passwordTextView.getResources().getString(R.string.account_details_password));
        }
        // Runs on every pass, whatever the flags are, so pending changes inside loginLinks are
        // bound here.
        executeBindingsOn(loginLinks);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginLinks
        flag 1 (0x2L): null
    flag mapping end*/
}
