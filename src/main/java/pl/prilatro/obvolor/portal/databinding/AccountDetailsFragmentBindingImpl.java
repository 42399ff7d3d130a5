/*
 * Concrete binding for account_details_fragment. mapBindings collects the layout's views into a
 * 16-slot array, and the constructor casts each slot to the type the superclass expects. A single
 * dirty bit makes executeBindings set five localized texts when the first rebind runs after
 * construction. The layout declares no variables or observable fields.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class AccountDetailsFragmentBindingImpl extends AccountDetailsFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views found by id take slots 6–15. Slots 0–5 belong to the root and to the five views
        // whose texts are bound below; mapBindings finds those by their layout tags, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 6);
        sViewsWithIds.put(R.id.form_outer_start, 7);
        sViewsWithIds.put(R.id.form_outer_end, 8);
        sViewsWithIds.put(R.id.form_internal_start, 9);
        sViewsWithIds.put(R.id.form_internal_end, 10);
        sViewsWithIds.put(R.id.top_separator, 11);
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.phone, 14);
        sViewsWithIds.put(R.id.separator2, 15);
    }

    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. invalidateAll lowers it to the single bit 0x1, and
     * executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    public AccountDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public AccountDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order matches the superclass parameters, so each slot lands in its field: for
        // example bindings[13] becomes email and bindings[3] becomes emailTitle.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[6], (TextView)bindings[13], (TextView)bindings[3], (Button)bindings[5], (Guideline)bindings[10], (Guideline)bindings[9], (Guideline)bindings[8], (Guideline)bindings[7], (TextView)bindings[14], (TextView)bindings[4], (View)bindings[12], (View)bindings[15], (TextView)bindings[2], (TextView)bindings[1], (View)bindings[11]);

        // The tags served only to let mapBindings locate these views, so they are cleared after
        // mapping.
        this.emailTitle.setTag(null);
        this.forgetMe.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.phoneTitle.setTag(null);
        this.subscriptionTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, which is when the localized texts
        // are applied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so any id is accepted and the value is ignored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means an invalidateAll that arrives during
        // binding sets a fresh bit and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // All five texts depend on the single bit, so they are always set together.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextBinder.bindLocalizedText(this.emailTitle, R.string.forget_me_email_title_label_text, this.emailTitle);
            // Resolves the string from the button's own resources, as LocalizedTextBinder does for
            // the other views.
            TextViewBinding.bindTextI18N(this.forgetMe, forgetMe.getResources().getString(R.string.forget_me_button_label_text));
            LocalizedTextBinder.bindLocalizedText(this.phoneTitle, R.string.forget_me_phone_title_label_text, this.phoneTitle);
            LocalizedTextBinder.bindLocalizedText(this.subscriptionTitle, R.string.forget_me_subscription_label_text, this.subscriptionTitle);
            LocalizedTextBinder.bindLocalizedText(this.title, R.string.forget_me_title_label_text, this.title);
        }
    }
}
