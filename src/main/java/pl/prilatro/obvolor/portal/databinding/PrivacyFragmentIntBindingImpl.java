/*
 * Concrete binding for privacy_fragment_int. It resolves the layout's views into array slots,
 * hands them to the parent constructor and sets two button labels from string resources. One dirty
 * bit drives it: invalidateAll sets the bit and requests a rebind, and executeBindings takes and
 * clears it under the object's lock before binding the labels. hasPendingBindings reports whether
 * the bit is set. Variables and field changes have no effect.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.ui.FixedWebView;

public class PrivacyFragmentIntBindingImpl extends PrivacyFragmentIntBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Views not listed here reach their slots
     * through the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 means the labels still need binding. The constructor's invalidateAll replaces the
     * initial -1 with 1 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;

    @NonNull
    public final FrameLayout mboundView1;

    static {
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.web_view, 5);
    }

    public PrivacyFragmentIntBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // Six slots are used: 0 to 3 are filled from tags, and 4 and 5 are filled through
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public PrivacyFragmentIntBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // Slot 4 is wrapped in a LoadingBinding only when a view was found there; otherwise null
        // is passed for loading.
        super(bindingComponent, root, 0, bindings[4] != null ? LoadingBinding.bind((View) bindings[4]) : null, (TextView) bindings[2], (TextView) bindings[3], (FixedWebView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.negative.setTag(null);
        this.positive.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both labels are applied once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means an invalidateAll
            // arriving after this point sets the bit again for the next pass instead of being
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Trace: after construction the flags are 1, so 1 & 0x1 is nonzero and both labels are
        // bound; a second call with no invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0L) {
            TextViewBinding.bindTextI18N(this.negative, this.negative.getResources().getString(R.string.not_now));
            TextViewBinding.bindTextI18N(this.positive, this.positive.getResources().getString(R.string.i_agree));
        }
    }
}
