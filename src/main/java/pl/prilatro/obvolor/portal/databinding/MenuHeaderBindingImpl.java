/*
 * Binds the side-menu header layout, whose labels are fixed string resources. The constructor maps
 * the twelve views into fields, clears their binding tags and marks the binding dirty.
 * executeBindings then reads eight strings and passes each one, with its text view, to
 * TextViewBinding.bindTextI18N. There are no variables or observed fields, so the only state is
 * one dirty bit, which invalidateAll, hasPendingBindings and executeBindings share under the
 * object's lock.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

/**
 * Slots 1 to 8 carry translated labels; slots 9 to 11 are found by id.
 */
public class MenuHeaderBindingImpl extends MenuHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These three ids carry no binding expression, so mapBindings finds them by id and stores
        // them at slots 9, 10 and 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signed_in, 9);
        sViewsWithIds.put(R.id.text_header_arrow, 10);
        sViewsWithIds.put(R.id.group_logged_user_options, 11);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public MenuHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 12-element array with slots 0 to 11, where
        // slot 0 is the root LinearLayout. The next constructor casts those slots into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public MenuHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each bound view, which leaves the tags
        // free for other code.
        this.accountDetails.setTag(null);
        this.addDevice.setTag(null);
        this.billingDetails.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.myOrders.setTag(null);
        this.myPlan.setTag(null);
        this.notSignedIn.setTag(null);
        this.textManageProfiles.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Leaves bit 0x1 set, so the first rebind fills every label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is ignored and reported as set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so only invalidateAll can dirty this binding.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock matters. An invalidateAll that runs
            // after this point sets the bit again and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read on every rebind, so invalidateAll() after new translations relabels the header.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the target view's own Resources at bind time, not
            // cached.
            TextViewBinding.bindTextI18N(this.notSignedIn, notSignedIn.getResources().getString(R.string.main_menu_item_login));
            TextViewBinding.bindTextI18N(this.mboundView2, mboundView2.getResources().getString(R.string.menu_header_my_account));
            TextViewBinding.bindTextI18N(this.textManageProfiles, textManageProfiles.getResources().getString(R.string.menu_header_manage_profiles));
            TextViewBinding.bindTextI18N(this.myPlan, myPlan.getResources().getString(R.string.menu_header_my_plan));
            TextViewBinding.bindTextI18N(this.accountDetails, accountDetails.getResources().getString(R.string.menu_header_account_details));
            TextViewBinding.bindTextI18N(this.myOrders, myOrders.getResources().getString(R.string.menu_header_my_orders));
            TextViewBinding.bindTextI18N(this.addDevice, addDevice.getResources().getString(R.string.menu_header_add_device));
            TextViewBinding.bindTextI18N(this.billingDetails, billingDetails.getResources().getString(R.string.menu_header_billing_details));
        }
    }
}
