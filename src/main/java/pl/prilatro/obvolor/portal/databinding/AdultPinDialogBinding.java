/*
 * Exposes the PIN dialog's six views to code and gives the static ways to create a binding for
 * adult_pin_dialog. The inflate and bind calls go through the data-binding library, which picks
 * the concrete subclass for the layout variant actually inflated and passes its views to the
 * constructor here. The deprecated overloads take the component as Object. The others supply
 * DataBindingUtil.getDefaultComponent() and forward to them.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the adult_pin_dialog layout: the PIN field, its error text and the two buttons. It declares no variables.
 */
public abstract class AdultPinDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptedButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final AppCompatButton notAcceptedButton;

  @NonNull
  public final AppCompatEditText pinInputEditText;

  @NonNull
  public final TextView title;

  /**
   * Subclasses must pass their views in this parameter order, which is alphabetical by field name.
   * Swapping two views of the same type, such as the two buttons, would still compile but would
   * mix them up.
   */
  public AdultPinDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton acceptedButton, TextView description, TextView errorMessage, AppCompatButton notAcceptedButton, AppCompatEditText pinInputEditText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedButton = acceptedButton;
    this.description = description;
    this.errorMessage = errorMessage;
    this.notAcceptedButton = notAcceptedButton;
    this.pinInputEditText = pinInputEditText;
    this.title = title;
  }

  /**
   * A non-null root supplies layout params for the dialog's root view, and attachToRoot decides
   * whether that view is also added to it.
   */
  @NonNull
  public static AdultPinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AdultPinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdultPinDialogBinding>inflateInternal(inflater, R.layout.adult_pin_dialog, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the root view's layout params are not resolved against
   * a parent.
   */
  @NonNull
  public static AdultPinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AdultPinDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdultPinDialogBinding>inflateInternal(inflater, R.layout.adult_pin_dialog, null, false, component);
  }

  /**
   * The view must be the root of an already inflated adult_pin_dialog tree.
   */
  public static AdultPinDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AdultPinDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdultPinDialogBinding)bind(component, view, R.layout.adult_pin_dialog);
  }
}
