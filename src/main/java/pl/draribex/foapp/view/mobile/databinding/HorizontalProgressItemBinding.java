/*
 * Declares the binding for horizontal_progress_item, a layout with no named child views and a
 * single ProgressLoader variable. The inflate overloads pass that layout to
 * ViewDataBinding.inflateInternal and default the component from
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated. The subclass
 * implements setItem, and getItem returns whatever it stored.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.model.progress.ProgressLoader;

public abstract class HorizontalProgressItemBinding extends ViewDataBinding {
  /**
   * Stays null until setItem is called; getItem reads it directly.
   */
  @Bindable
  public ProgressLoader mItem;

  /**
   * Only the root is handled, so the constructor takes no view arguments.
   */
  public HorizontalProgressItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ProgressLoader item);

  @Nullable
  public ProgressLoader getItem() {
    return mItem;
  }

  @NonNull
  public static HorizontalProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HorizontalProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item view to root; false uses root only for layout parameters.
    return ViewDataBinding.<HorizontalProgressItemBinding>inflateInternal(inflater, R.layout.horizontal_progress_item, root, attachToRoot, component);
  }

  @NonNull
  public static HorizontalProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HorizontalProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the caller attaches the returned view itself.
    return ViewDataBinding.<HorizontalProgressItemBinding>inflateInternal(inflater, R.layout.horizontal_progress_item, null, false, component);
  }

  public static HorizontalProgressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorizontalProgressItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from horizontal_progress_item for the cast to hold.
    return (HorizontalProgressItemBinding)bind(component, view, R.layout.horizontal_progress_item);
  }
}
