/*
 * Declares the data-binding entry points for offline_options_dialog: the abstract type callers
 * hold, with static factories that all end in ViewDataBinding inflateInternal or bind for that
 * layout id, leaving the library to construct the concrete implementation. The non-deprecated
 * overloads pass the default component from DataBindingUtil, while the deprecated ones accept an
 * explicit component.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class OfflineOptionsDialogBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks; both implementations
   * pass 0.
   */
  public OfflineOptionsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OfflineOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OfflineOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OfflineOptionsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OfflineOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library maps to it,
    // typed here through the explicit type argument.
    return ViewDataBinding.<OfflineOptionsDialogBinding>inflateInternal(inflater, R.layout.offline_options_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OfflineOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OfflineOptionsDialogBinding>inflateInternal(inflater, R.layout.offline_options_dialog, null, false, component);
  }

  @Deprecated
  public static OfflineOptionsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a base ViewDataBinding chosen from the layout id, hence the cast
    // to this type.
    return (OfflineOptionsDialogBinding)bind(component, view, R.layout.offline_options_dialog);
  }
}
