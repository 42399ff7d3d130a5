/*
 * Concrete binding for the choose-login-method screen: it sets the two welcome texts from string
 * resources and manages the included login-links binding as a child. Construction maps the view
 * tree, registers the child and invalidates both. executeBindings sets the texts only on a full
 * invalidate, then lets the child run its own bindings every time. Changes reported by the child
 * arrive through onFieldChange as local field 0 and set a separate dirty bit, so a child-only
 * change reruns the child without reading the strings again.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.prilatro.obvolor.portal.R;

public class ChooseLoginMethodFragmentBindingImpl extends ChooseLoginMethodFragmentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the welcome text, 2 the choose-method text, 3 the included
        // login links (included under slot 0) and 4 the list found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_login_links"},
            new int[] {3},
            new int[] {R.layout.layout_login_links});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.method_list, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChooseLoginMethodFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ChooseLoginMethodFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, used by the included binding as
        // local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (pl.prilatro.obvolor.portal.databinding.LayoutLoginLinksBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.chooseLoginMethodTextView.setTag(null);
        // Registers the child so that its change notifications reach this binding's onFieldChange.
        setContainedBinding(this.loginLinks);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.welcomeTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also rebinds the included layout.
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
        // Pending work in the child counts as pending here, since executeBindings runs it.
        if (loginLinks.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the child observes with the same lifecycle as this binding.
        loginLinks.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginLinks((pl.prilatro.obvolor.portal.databinding.LayoutLoginLinksBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoginLinks(pl.prilatro.obvolor.portal.databinding.LayoutLoginLinksBinding LoginLinks, int fieldId) {
        // 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting bit 0x1 and returning true marks the child's change as relevant, so
                    // a rebind is requested.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // Only the full-invalidate bit rewrites the texts. After a child change dirtyFlags is 0x1,
        // and 0x1 & 0x2 = 0, so the string resources are not read again.
        if ((dirtyFlags & 0x2L) != 0) {
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.chooseLoginMethodTextView, chooseLoginMethodTextView.getResources().getString(R.string.subscriber_choose_login_method));
            pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding.bindTextI18N(this.welcomeTextView, welcomeTextView.getResources().getString(R.string.subscriber_welcome));
        }
        // Runs whichever bit fired here, so the child can apply anything it has pending.
        executeBindingsOn(loginLinks);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginLinks
        flag 1 (0x2L): null
    flag mapping end*/
}
