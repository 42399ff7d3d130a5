/*
 * Builds the concrete dialog binding. The constructor casts each mapped slot to its view type,
 * hands the views to the base class, tags the root with this binding and schedules a first bind.
 * executeBindings then applies the only bound value whenever the single dirty bit is set. The
 * dirty state lives in mDirtyFlags, which is read and written under the instance lock.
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
 * Slot 1 (the button that keeps the language) carries a translated label; the title, the text and
 * the other button are found by id, ToastUtils sets their texts.
 */
public class LanguageAndRedirectDialogBindingImpl extends LanguageAndRedirectDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.text, 3);
        // The ids map to slots 2 to 4. Slot 0 is the root and slot 1 is reached through its
        // binding tag, so the array needs five entries.
        sViewsWithIds.put(R.id.ok, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public LanguageAndRedirectDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LanguageAndRedirectDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order of no, ok, text and title, which is
        // why the slots are passed as 1, 4, 3, 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the tagged button carry binding tags, and the views found by id have
        // none to clear.
        this.no.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an invalidateAll that arrives during the
            // bind sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBinding.bindTextI18N(this.no, no.getResources().getString(R.string.force_language_dialog_button_no_text));
        }
    }
}
