/*
 * Fills DrawerNavigationBinding from a drawer_navigation view and keeps a set of dirty bits that
 * decides when bindings must run again. The constructor resolves views into an index array via
 * mapBindings and marks everything dirty through invalidateAll. From then on, changes reported by
 * the included menu header set bit 0x1 through onFieldChange. executeBindings clears the bits and
 * forwards to the menu header binding, so the only work it triggers is in that child.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawerNavigationBindingImpl extends DrawerNavigationBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: index 0, the root, holds an include named menu_header
        // whose binding goes to slot 1, built from the menu_header layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"menu_header"},
            new int[] {1},
            new int[] {pl.prilatro.obvolor.portal.R.layout.menu_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions get fixed slots: the close label at 2 and the list at
        // 3, matching the casts in the constructor.
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.text_close_drawer_navigation, 2);
        sViewsWithIds.put(pl.prilatro.obvolor.portal.R.id.recycler_view, 3);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DrawerNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DrawerNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing menuHeader, which onFieldChange
        // handles in its single case.
        super(bindingComponent, root, 1
            , (pl.prilatro.obvolor.portal.databinding.MenuHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.menuHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bit 0x1 from an earlier header change is dropped;
                // bit 0x2 alone still makes hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        menuHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (menuHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menuHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuHeader((pl.prilatro.obvolor.portal.databinding.MenuHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMenuHeader(pl.prilatro.obvolor.portal.databinding.MenuHeaderBinding MenuHeader, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuHeader);
    }
}
