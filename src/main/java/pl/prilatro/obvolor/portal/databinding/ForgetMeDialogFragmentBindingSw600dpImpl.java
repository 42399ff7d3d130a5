/*
 * Binds the forget-me dialog layout to the ForgetMeDialogFragmentBinding fields and fills its
 * title, description and two button labels with localized strings. The constructor collects the
 * views into a slot array, hands them to the superclass and calls invalidateAll. invalidateAll
 * sets the single dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * flags under the object lock and, when 0x1 was set, passes each string resource to bindTextI18N.
 * There are no variables or observed fields, so within this class only invalidateAll sets a bit
 * again.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class ForgetMeDialogFragmentBindingSw600dpImpl extends ForgetMeDialogFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that only need finding by id get fixed slots 5 and 6, while slots 0 to 4 hold the root
     * and the views that get text.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inner_layout, 5);
        sViewsWithIds.put(R.id.buttons_layout, 6);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ForgetMeDialogFragmentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, title, description, acceptedButton and notAcceptedButton at
        // 1 to 4, and the two layouts from sViewsWithIds at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ForgetMeDialogFragmentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Clears the layout tags on the bound views after mapBindings has used them to place each
        // view in its slot.
        this.acceptedButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAcceptedButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so an invalidateAll that races with
        // this pass sets them again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.acceptedButton, acceptedButton.getResources().getString(R.string.forget_me_popup_forget_button_label_text));
            // description and title are typed View in the superclass, so they are cast here; the
            // cast throws ClassCastException if the layout puts another kind of view in those
            // slots.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N((androidx.appcompat.widget.AppCompatTextView) this.description, description.getResources().getString(R.string.forget_me_popup_description_text));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.notAcceptedButton, notAcceptedButton.getResources().getString(R.string.cancel));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N((androidx.appcompat.widget.AppCompatTextView) this.title, title.getResources().getString(R.string.forget_me_popup_title_text));
        }
    }
}
