/*
 * Holds the title, description and accept button of the dialog that explains the phone-state
 * permission, and gives static ways to create the binding. Overloads without a component pass
 * DataBindingUtil's default component on to the deprecated Object-typed overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.read_phone_state_permission_purpose_dialog, and the library returns the concrete
 * subclass mapped to that layout id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the dialog that explains why the app asks for the phone state permission.
 */
public abstract class ReadPhoneStatePermissionPurposeDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptedButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Subclasses supply the three views in the order acceptedButton, description, title, and this
   * constructor stores them unchecked.
   */
  public ReadPhoneStatePermissionPurposeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptedButton, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedButton = acceptedButton;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static ReadPhoneStatePermissionPurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadPhoneStatePermissionPurposeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReadPhoneStatePermissionPurposeDialogBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReadPhoneStatePermissionPurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the dialog layout is added to root; the returned binding still
    // refers to the dialog's own root view.
    return ViewDataBinding.<ReadPhoneStatePermissionPurposeDialogBinding>inflateInternal(inflater, R.layout.read_phone_state_permission_purpose_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReadPhoneStatePermissionPurposeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved until the view is attached
    // somewhere.
    return ViewDataBinding.<ReadPhoneStatePermissionPurposeDialogBinding>inflateInternal(inflater, R.layout.read_phone_state_permission_purpose_dialog, null, false, component);
  }

  @Deprecated
  public static ReadPhoneStatePermissionPurposeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view that came from read_phone_state_permission_purpose_dialog.
    return (ReadPhoneStatePermissionPurposeDialogBinding)bind(component, view, R.layout.read_phone_state_permission_purpose_dialog);
  }
}
