/*
 * Fills the missing-consents fields from the view tree and sets the texts of the info label and
 * both buttons from string resources. The constructor maps the layout into an eight-slot array and
 * passes the slots to the parent constructor in its parameter order. It then clears the tags of
 * the views with bindings, registers itself on the root and marks itself dirty. executeBindings
 * applies the three strings in one pass whenever bit 0x1 is set. Because that is the only bit, the
 * three texts are always updated together.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class FragmentMissingConsentsBindingImpl extends FragmentMissingConsentsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by ID fill slots 4 to 7; slots 0 to 3 are the root FrameLayout and the three
        // views whose text executeBindings sets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_outer_start, 4);
        sViewsWithIds.put(R.id.form_outer_end, 5);
        sViewsWithIds.put(R.id.error_title_label, 6);
        sViewsWithIds.put(R.id.top_separator, 7);
    }
    /**
     * Root view, kept in this class because the parent declares no field for it.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentMissingConsentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the four tagged slots 0 to 3 plus the four ID slots 4 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentMissingConsentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position: 6 is the title, 5 and 4 the end and start
        // guidelines, 1 the info label, 2 log out, 3 the partners page button, 7 the separator.
        // Changing an sViewsWithIds value without changing these indexes gives wrong views or a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.infoLabel.setTag(null);
        this.logOutButton.setTag(null);
        // Assigned after super because it is this class's own final field; its tag is then cleared
        // like the others.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.partnersPageButton.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings, so the texts appear
        // without any variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, since the flags start with every bit set, until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any variableId, and the call returns true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so only invalidateAll marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so an invalidateAll during the updates below queues
        // another pass rather than being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each string is read through the target view's own Resources, so it follows that
            // view's context and configuration.
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.infoLabel, this.infoLabel.getResources().getString(R.string.missing_consents_description));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.logOutButton, this.logOutButton.getResources().getString(R.string.logout));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.partnersPageButton, this.partnersPageButton.getResources().getString(R.string.missing_consents_page_label));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
