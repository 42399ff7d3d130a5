/*
 * Wires the dialog body's six mapped views into the base fields and fills three fixed texts. The
 * constructor maps the views, clears their tags and calls invalidateAll, which sets bit 0x1 and
 * requests a rebind. executeBindings later takes and clears that bit under the object's lock and
 * hands the cancel, download and title strings to TextViewBinding.bindTextI18N. hasPendingBindings
 * reads the same flags, so it stays true from construction until the first executeBindings.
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
 * Binding for offline_options_dialog_int. Slot 0 is the root, 1 to 3 the title, cancel and
 * download texts, 4 and 5 the list and the spinner found by id. It has no variables, so one dirty
 * bit sets the fixed texts.
 */
public class OfflineOptionsDialogIntBindingImpl extends OfflineOptionsDialogIntBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.loading, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public OfflineOptionsDialogIntBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sizes the array for slots 0 to 5, the highest of which is the spinner at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public OfflineOptionsDialogIntBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes cancel, download, loading, recyclerView, title in that order. So
        // bindings[2] becomes cancel, [3] download, [5] loading, [4] the list and [1] the title.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags used to find the bound views. The list and the spinner were found by id,
        // so their tags are left alone.
        this.cancel.setTag(null);
        this.download.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks the three texts for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit that executeBindings
                // tests.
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
        // No variables exist, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means an invalidateAll arriving afterwards is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The strings are looked up on every pass where the bit is set, using each button's or
            // label's own Resources.
            TextViewBinding.bindTextI18N(this.cancel, cancel.getResources().getString(R.string.cancel));
            TextViewBinding.bindTextI18N(this.download, download.getResources().getString(R.string.download));
            TextViewBinding.bindTextI18N(this.title, title.getResources().getString(R.string.offline_choose_quality));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
