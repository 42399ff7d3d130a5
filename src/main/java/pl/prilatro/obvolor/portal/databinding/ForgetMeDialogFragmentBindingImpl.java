/*
 * Fills ForgetMeDialogFragmentBinding from a view tree and, on its first rebind, sets the four
 * visible texts from string resources. The constructor maps six slots, clears the tags of the
 * bound views, passes null for buttonsLayout, and calls invalidateAll to set bit 0x1.
 * executeBindings copies and clears mDirtyFlags under the lock. If bit 0x1 was set, it hands each
 * text view its string through TextViewBinding.bindTextI18N.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class ForgetMeDialogFragmentBindingImpl extends ForgetMeDialogFragmentBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner layout is found by id, at slot 5. Slots 1 to 4 (title, description,
        // accept and decline buttons) and the root at 0 come from their binding tags.
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.inner_layout, 5);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public ForgetMeDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ForgetMeDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (View) bindings[1]
            );
        this.acceptedButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAcceptedButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the only bit executeBindings reads.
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
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so all four texts are set once; later
        // runs with flags 0 skip this block until invalidateAll is called.
        if ((dirtyFlags & 0x1L) != 0) {

            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.acceptedButton, this.acceptedButton.getResources().getString(R.string.forget_me_popup_forget_button_label_text));
            // description and title are declared as View, so these casts require the layout to use
            // TextView subclasses there.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N((TextView) this.description, this.description.getResources().getString(R.string.forget_me_popup_description_text));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.notAcceptedButton, this.notAcceptedButton.getResources().getString(R.string.cancel));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N((TextView) this.title, this.title.getResources().getString(R.string.forget_me_popup_title_text));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
