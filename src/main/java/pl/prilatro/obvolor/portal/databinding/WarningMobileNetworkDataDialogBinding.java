/*
 * Holds the title, description and two buttons of the mobile-data warning dialog layout and offers
 * static ways to create a binding for it. Overloads without a component fill in DataBindingUtil's
 * default component and call the overloads that take one. Those overloads inflate or bind the
 * warning_mobile_network_data_dialog layout through ViewDataBinding.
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

public abstract class WarningMobileNetworkDataDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptedButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button notAcceptedButton;

  @NonNull
  public final TextView title;

  public WarningMobileNetworkDataDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptedButton, TextView description, Button notAcceptedButton,
      TextView title) {
    // The local field count goes to ViewDataBinding; the four view fields are final and are
    // assigned only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedButton = acceptedButton;
    this.description = description;
    this.notAcceptedButton = notAcceptedButton;
    this.title = title;
  }

  @NonNull
  public static WarningMobileNetworkDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller needs only the inflater, an optional parent and
    // the attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WarningMobileNetworkDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WarningMobileNetworkDataDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WarningMobileNetworkDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding instance made for it; the new
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<WarningMobileNetworkDataDialogBinding>inflateInternal(inflater, R.layout.warning_mobile_network_data_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WarningMobileNetworkDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent and never attaches, so no container provides layout params for
    // the new root view.
    return ViewDataBinding.<WarningMobileNetworkDataDialogBinding>inflateInternal(inflater, R.layout.warning_mobile_network_data_dialog, null, false, component);
  }

  @Deprecated
  public static WarningMobileNetworkDataDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast relies on this layout ID producing a binding
    // of this class.
    return (WarningMobileNetworkDataDialogBinding)bind(component, view, R.layout.warning_mobile_network_data_dialog);
  }
}
