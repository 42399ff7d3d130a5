/*
 * Concrete data binding whose views all come from binding tags: a LinearLayout root in slot 0 and
 * two AppCompatTextViews in slots 1 and 2. The constructor hands the text views to the base class,
 * clears the tags, records itself on the root and marks bit 0x1 dirty. executeBindings later
 * consumes that bit and passes each view's resource string to TextViewBinding.bindHtmlTextI18N.
 * Nothing else can make the binding dirty, since it has no variables or observed fields.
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
 * Binding for layout/layout_login_links: two fixed localized texts, the second one HTML with a link.
 */
public class LayoutLoginLinksBindingImpl extends LayoutLoginLinksBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills the three slots purely from tags, so each bound view
        // in the layout must carry one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public LayoutLoginLinksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutLoginLinksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes dontHaveAccountTextView and slot 2 becomes haveOtherQuestionsTextView,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The base constructor has already assigned both fields, so their tags can be cleared
        // before the root field is set below.
        this.dontHaveAccountTextView.setTag(null);
        this.haveOtherQuestionsTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both strings go through the HTML variant and are read from each view's resources at
            // bind time.
            TextViewBinding.bindHtmlTextI18N(this.dontHaveAccountTextView, this.dontHaveAccountTextView.getResources().getString(R.string.login_dont_have_account));
            TextViewBinding.bindHtmlTextI18N(this.haveOtherQuestionsTextView, this.haveOtherQuestionsTextView.getResources().getString(R.string.login_have_other_questions));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
