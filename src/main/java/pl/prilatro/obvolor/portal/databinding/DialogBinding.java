/*
 * Declares the text views of a simple dialog layout: a message text plus ok, no and two yes
 * buttons. Every inflate and bind overload resolves to the data binding library with the dialog
 * layout. Overloads without a component use the default one, and the library's result is cast to
 * this abstract type, which the concrete subclass implements.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView accentYes;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView redYes;

  @NonNull
  public final TextView text;

  /**
   * The subclass supplies the views from its mapped array in this parameter order and passes 0
   * local fields, since nothing in the dialog is observed.
   */
  public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accentYes, TextView no, TextView ok, TextView redYes, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accentYes = accentYes;
    this.no = no;
    this.ok = ok;
    this.redYes = redYes;
    this.text = text;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogBinding)inflateInternal(inflater, R.layout.dialog, null, false, component);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogBinding)inflateInternal(inflater, R.layout.dialog, root, attachToRoot, component);
  }

  public static DialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for this view.
    return (DialogBinding)bind(component, view, R.layout.dialog);
  }
}
