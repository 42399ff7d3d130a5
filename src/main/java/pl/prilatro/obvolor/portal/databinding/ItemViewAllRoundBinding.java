/*
 * Gives typed access to the text view of item_view_all_round and the static ways to create a
 * binding for that layout. Each route goes through the data-binding library, which builds the
 * concrete subclass and passes it the text view. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that take it as Object.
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
 * Data-binding base for item_view_all_round, the round "view all" tile at the end of a round section row.
 */
public abstract class ItemViewAllRoundBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView viewAllText;

  /**
   * The concrete subclass supplies the text view it found. The field is final and never
   * reassigned.
   */
  public ItemViewAllRoundBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView viewAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewAllText = viewAllText;
  }

  /**
   * Passing a root gives the round tile its layout params, and attachToRoot decides whether the
   * tile is also added there.
   */
  @NonNull
  public static ItemViewAllRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewAllRoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewAllRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllRoundBinding>inflateInternal(inflater, R.layout.item_view_all_round, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemViewAllRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllRoundBinding>inflateInternal(inflater, R.layout.item_view_all_round, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_view_all_round tree.
   */
  public static ItemViewAllRoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAllRoundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewAllRoundBinding)bind(component, view, R.layout.item_view_all_round);
  }
}
