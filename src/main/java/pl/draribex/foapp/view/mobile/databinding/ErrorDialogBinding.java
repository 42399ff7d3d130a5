/*
 * Declares typed handles to the dismiss button and the four text views of the error_dialog layout,
 * with no data variables. All inflate overloads reach ViewDataBinding.inflateInternal with that
 * layout, and those without a component use DataBindingUtil.getDefaultComponent(). bind wraps a
 * view that is already inflated. The subclass itself writes only the button label.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;

public abstract class ErrorDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton dismissButton;

  @NonNull
  public final AppCompatTextView errorCode;

  @NonNull
  public final AppCompatTextView errorSubtitle;

  @NonNull
  public final AppCompatTextView errorTime;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * The local field count is passed through unchanged; the subclass gives 0 because it observes
   * nothing.
   */
  public ErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton dismissButton, AppCompatTextView errorCode,
      AppCompatTextView errorSubtitle, AppCompatTextView errorTime,
      AppCompatTextView errorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.errorCode = errorCode;
    this.errorSubtitle = errorSubtitle;
    this.errorTime = errorTime;
    this.errorTitle = errorTitle;
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the dialog view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ErrorDialogBinding>inflateInternal(inflater, R.layout.error_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy with no parent, which the caller must attach or hand to a
    // dialog.
    return ViewDataBinding.<ErrorDialogBinding>inflateInternal(inflater, R.layout.error_dialog, null, false, component);
  }

  public static ErrorDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from error_dialog, or the cast fails.
    return (ErrorDialogBinding)bind(component, view, R.layout.error_dialog);
  }
}
