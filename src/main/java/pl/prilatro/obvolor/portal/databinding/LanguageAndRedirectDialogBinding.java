/*
 * Declares the four views of the language_and_redirect_dialog layout as public final fields, which
 * concrete subclasses fill from a mapped view array. Callers get an instance through the static
 * inflate or bind methods. Each non-deprecated form supplies the default DataBindingComponent and
 * delegates to a deprecated form, which hands the layout id to ViewDataBinding, and the data
 * binding mapper then picks the concrete class.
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
 * Binding for the dialog that offers to switch the app language before following a menu item.
 */
public abstract class LanguageAndRedirectDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button no;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public LanguageAndRedirectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button no, Button ok, TextView text, TextView title) {
    // The local field count sizes the base class's table of observed-field listeners, and the
    // subclasses shown pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.no = no;
    this.ok = ok;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static LanguageAndRedirectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params, and with attachToRoot true the inflated root is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LanguageAndRedirectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated language_and_redirect_dialog.
   */
  public static LanguageAndRedirectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LanguageAndRedirectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LanguageAndRedirectDialogBinding>inflateInternal(inflater, R.layout.language_and_redirect_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LanguageAndRedirectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LanguageAndRedirectDialogBinding>inflateInternal(inflater, R.layout.language_and_redirect_dialog, null, false, component);
  }

  @Deprecated
  public static LanguageAndRedirectDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LanguageAndRedirectDialogBinding)bind(component, view, R.layout.language_and_redirect_dialog);
  }
}
