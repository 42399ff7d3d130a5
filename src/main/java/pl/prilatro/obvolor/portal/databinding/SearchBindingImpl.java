/*
 * Concrete binding for the search layout, which binds no expressions. The constructor maps six
 * slots, wraps the included loading layout in its own binding, clears the root's tag and requests
 * a first pass. executeBindings only consumes the dirty flags, so invalidation and the pending
 * state follow the usual data-binding cycle without touching any view.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public class SearchBindingImpl extends SearchBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id go to slots 1 to 5, and slot 0 is the root, found through its binding tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.search, 2);
    sViewsWithIds.put(R.id.content_description_text, 3);
    sViewsWithIds.put(R.id.sections, 4);
    sViewsWithIds.put(R.id.loading, 5);
  }
  @NonNull
  public final RelativeLayout mboundView0;

  public SearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (bindings[5] != null) ? LoadingBinding.bind((View) bindings[5]) : null
        , (SearchView) bindings[2]
        , (LinearLayout) bindings[4]
        , (Toolbar) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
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
      // The flags are cleared and nothing else happens, because no view in this layout holds a
      // bound expression.
      mDirtyFlags = 0;
    }
  }
  /**
   * The field starts with every bit set, so hasPendingBindings is true until the first pass.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
