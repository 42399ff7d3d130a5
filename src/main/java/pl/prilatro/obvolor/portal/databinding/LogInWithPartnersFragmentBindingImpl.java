/*
 * Concrete binding for the partners log-in layout. The static tables tell mapBindings which array
 * slots are included layouts and which views are found by ID, and the constructor turns the
 * resulting array into the parent's fields. invalidateAll marks the static title dirty and
 * cascades to the nested loginLinks binding. executeBindings consumes the flags once, sets the
 * title through TextViewBinding.bindTextI18N, and then runs pending bindings on loginLinks. Flag
 * reads and writes synchronize on the instance, so a rebind reads and clears them as one step.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class LogInWithPartnersFragmentBindingImpl extends LogInWithPartnersFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has seven slots. Slot 1 holds an include of layout_login_links whose
        // binding lands in slot 4, while slots 3, 5 and 6 are resolved from their view IDs.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_login_links"},
            new int[] {4},
            new int[] {R.layout.layout_login_links});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_error_card, 3);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.partners_list, 6);
    }
    @NonNull
    public final ScrollView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;

    public LogInWithPartnersFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LogInWithPartnersFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observed field id 0 (loginLinks) in
        // onFieldChange. The error card is bound only when its view was found, so loginErrorCard
        // can be null despite the parent's annotation.
        super(bindingComponent, root, 1
            , bindings[3] != null ? LoginErrorCardBinding.bind((View) bindings[3]) : null
            , (LayoutLoginLinksBinding) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (RecyclerView) bindings[6]
            , (View) bindings[5]
            );
        // Registering loginLinks as a contained binding ties its rebinding to this binding.
        setContainedBinding(this.loginLinks);
        // mapBindings located these views through their tags, and the tags are cleared once the
        // references are stored.
        this.loginWithPartnersAccountTextView.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidating during construction schedules the first bind, so the title text is set
        // without any caller asking for it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending flags with 0x2, the only bit that
                // executeBindings tests, so the title is rebound; loginLinks is invalidated
                // separately below.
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
        // Pending work in the nested binding counts as pending for this binding too.
        if (loginLinks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout uses no variables, yet every id returns true, so callers never see a
        // variable rejected.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginLinks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginLinks((LayoutLoginLinksBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoginLinks(LayoutLoginLinksBinding LoginLinks, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBinding.bindTextI18N(this.loginWithPartnersAccountTextView, this.loginWithPartnersAccountTextView.getResources().getString(R.string.subscriber_log_in_with_partners));
        }
        executeBindingsOn(loginLinks);
    }
    // 0x1L: loginLinks changed, 0x2L: static text needs binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
