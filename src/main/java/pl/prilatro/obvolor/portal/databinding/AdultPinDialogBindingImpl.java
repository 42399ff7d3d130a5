/*
 * Concrete binding for the default adult_pin_dialog layout. Its views are gathered once into a
 * seven-slot array, and each binding pass writes four fixed localized strings into the title, the
 * description and the two buttons. A pass runs when the library acts on requestRebind.
 * mDirtyFlags, guarded by the instance lock, records whether a pass is due. The PIN field and the
 * error text are never touched here.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

/**
 * Binding for layout/adult_pin_dialog: the title, description and button labels are fixed localized strings; the dialog fills the PIN and the error itself.
 */
public class AdultPinDialogBindingImpl extends AdultPinDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two views without expressions need id lookups. Slots 0 to 4, the root and the
        // four views with text, are found through the binding tags the layout puts on them.
        sViewsWithIds.put(R.id.pin_input_edit_text, 5);
        sViewsWithIds.put(R.id.error_message, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public AdultPinDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the four views with text at 1 to 4, and the two id lookups
        // at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AdultPinDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags by which mapBindings found the root and the four views with text
        // expressions.
        this.acceptedButton.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notAcceptedButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass, which fills in the four strings.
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
        // Stores nothing and answers true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock. An invalidateAll that arrives
            // during the pass sets the bit again and gets its own pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so the strings are read from resources on the
        // first pass and again only after a later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBinding.bindTextI18N(this.acceptedButton, this.acceptedButton.getResources().getString(R.string.confirm));
            TextViewBinding.bindTextI18N(this.description, this.description.getResources().getString(R.string.pin_code_info));
            TextViewBinding.bindTextI18N(this.notAcceptedButton, this.notAcceptedButton.getResources().getString(R.string.cancel));
            TextViewBinding.bindTextI18N(this.title, this.title.getResources().getString(R.string.enter_pin));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
