/*
 * Binds the social login screen: the root-only constructor has mapBindings fill a 7-slot array,
 * and the second constructor casts the slots into the superclass fields, nests the
 * layout_login_links binding held in slot 5 and requests the first bind. mDirtyFlags, read and
 * written under synchronized(this), uses bit 0 for changes inside loginLinks and bit 1 for the
 * three fixed labels, which only invalidateAll sets. executeBindings clears the flags, fills the
 * labels when bit 1 was set and always forwards to loginLinks.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class LogInWithSocialFragmentBindingImpl extends LogInWithSocialFragmentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots, 0 to 6. Slot 0, the root ConstraintLayout, holds the include directly, and
        // its binding fills slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login_links"},
            new int[] {5},
            new int[] {R.layout.layout_login_links});
        // Only the error card and the separator are found by id; slots 0 to 3 are the views whose
        // tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_error_card, 4);
        sViewsWithIds.put(R.id.separator, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LogInWithSocialFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array once and hands it on, so both constructors share the same view
        // lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LogInWithSocialFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is loginLinks, seen by onFieldChange as localFieldId 0; the error card in
        // slot 4 is wrapped only when present, otherwise null is stored.
        super(bindingComponent, root, 1
            , bindings[4] != null ? LoginErrorCardBinding.bind((View) bindings[4]) : null
            , (LayoutLoginLinksBinding) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Marks loginLinks as nested, so its changes reach onFieldChange and set bit 0.
        setContainedBinding(this.loginLinks);
        this.loginWithFacebookButton.setTag(null);
        this.loginWithGoogleButton.setTag(null);
        this.loginWithPartnersAccountTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules the first executeBindings, which fills the three labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping bit 0; that bit is not needed because
                // loginLinks is invalidated on the next line and executeBindings always forwards
                // to it.
                mDirtyFlags = 0x2L;
        }
        loginLinks.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the nested binding has changes.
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
        // The nested binding gets the same owner, so both observe under one lifecycle.
        loginLinks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; other ids return false and request no rebind.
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
                    // Bit 0 is never tested in executeBindings; returning true is what makes the
                    // library schedule a rebind pass.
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
            // Taking and clearing the flags under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so all three labels are set; a
        // later loginLinks change gives 0x1, 0x1 & 0x2 is zero, and only the nested binding runs.
        if ((dirtyFlags & 0x2l) != 0) {
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.loginWithFacebookButton, this.loginWithFacebookButton.getResources().getString(R.string.auth_button_facebook));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.loginWithGoogleButton, this.loginWithGoogleButton.getResources().getString(R.string.auth_button_google));
                pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.loginWithPartnersAccountTextView, this.loginWithPartnersAccountTextView.getResources().getString(R.string.subscriber_log_in_with_social));
        }
        // Runs whatever the flags are, so loginLinks always gets a chance to bind its own pending
        // changes.
        executeBindingsOn(loginLinks);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginLinks
        flag 1 (0x2L): null
    flag mapping end*/
}
