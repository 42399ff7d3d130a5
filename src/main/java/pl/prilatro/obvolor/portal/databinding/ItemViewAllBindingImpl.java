/*
 * Concrete binding for item_view_all. The constructor takes the root and the text view from a
 * two-slot array. Each pass that mDirtyFlags marks as due writes the localized view_all string
 * into the text view. The flags live under the instance lock: invalidateAll sets them and
 * schedules the pass, and executeBindings consumes them.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;

public class ItemViewAllBindingImpl extends ItemViewAllBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id lookups are needed. Both the root and the text view carry binding tags, which is how
    // mapBindings fills slots 0 and 1.
    sViewsWithIds = null;
  }
  @NonNull
  public final ConstraintLayout mboundView0;

  public ItemViewAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public ItemViewAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the binding tags of both views once they have been found.
    this.viewAllText.setTag(null);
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
      // Accepts any id without storing anything.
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
      // Reading and clearing the flags under one lock keeps an invalidation made during the pass
      // for a further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 0x1 exists, and invalidateAll sets it, so the text is written on the first pass and
    // after any later invalidation.
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBinding.bindTextI18N(this.viewAllText, this.viewAllText.getResources().getString(R.string.view_all));
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
