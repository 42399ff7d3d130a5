/*
 * Concrete binding for the section layout that sets the localized "view all" label on viewAllText.
 * The constructor maps the layout's views into an eight-slot array and passes them to the parent.
 * It then calls invalidateAll, which sets dirty bit 0x1 and schedules a rebind. executeBindings
 * consumes the flags and applies the label. No variables or observable fields are bound, so within
 * this class only invalidateAll marks it dirty.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.draribex.foapp.view.mobile.gui.binding.TextViewBinding;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;

public class FragmentSectionBindingImpl extends FragmentSectionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view ID to its slot in the bindings array. Slots 2 to 7 are found by ID, while
    // slot 0 (the root) and slot 1 (viewAllText) are found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.badgeView, 3);
    sViewsWithIds.put(R.id.sectionTitle, 4);
    sViewsWithIds.put(R.id.view_all_separator, 5);
    sViewsWithIds.put(R.id.viewAllGroup, 6);
    sViewsWithIds.put(R.id.products, 7);
  }
  @NonNull
  public final LinearLayoutCompat mboundView0;

  public FragmentSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FragmentSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BadgeView) bindings[3]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[7]
        , (AppCompatTextView) bindings[4]
        , (Group) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    // Clears the binding tags once the views have been mapped.
    this.mboundView0.setTag(null);
    this.viewAllText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the flags rather than OR-ing into them, since 0x1 is the only bit this binding
      // uses.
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
      // There are no layout variables, so every id is reported as set and nothing is stored.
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
      // The flags are copied and cleared under the lock. An invalidateAll arriving during binding
      // therefore leaves 0x1 set for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      TextViewBinding.bindTextI18N(this.viewAllText, this.viewAllText.getResources().getString(R.string.view_all));
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
