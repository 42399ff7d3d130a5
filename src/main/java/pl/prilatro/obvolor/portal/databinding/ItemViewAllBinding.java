/*
 * Offers typed access to the single text view of item_view_all, plus the static inflate and bind
 * entry points. Each route goes through the data-binding library, which creates the concrete
 * subclass and passes the text view to the constructor here. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Data-binding base for item_view_all, the "view all" tile at the end of a section row.
 */
public abstract class ItemViewAllBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView viewAllText;

  public ItemViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView viewAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAllText = viewAllText;
  }

  /**
   * A non-null root lends layout params to the tile, and attachToRoot decides whether the tile is
   * also added to it.
   */
  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the tile's layout params are not resolved until it is added to
   * one.
   */
  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllBinding>inflateInternal(inflater, R.layout.item_view_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllBinding>inflateInternal(inflater, R.layout.item_view_all, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_view_all tree.
   */
  public static ItemViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewAllBinding)bind(component, view, R.layout.item_view_all);
  }
}
