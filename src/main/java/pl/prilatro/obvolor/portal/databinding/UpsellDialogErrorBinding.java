/*
 * Abstract data binding for the upsell_dialog_error layout that holds typed references to its
 * seven views. Its static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.upsell_dialog_error, and the object returned is an instance
 * of a concrete subclass that locates the views and binds text.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class UpsellDialogErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton errorCloseButton;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final AppCompatImageView errorImageView;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount is the number of
   * observed fields, 0 in both subclasses in this document.
   */
  public UpsellDialogErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatButton errorCloseButton, ConstraintLayout errorContainer, TextView errorDescription,
                                     AppCompatImageView errorImageView, TextView errorTitle, Guideline guidelineEnd,
                                     Guideline guidelineStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorCloseButton = errorCloseButton;
    this.errorContainer = errorContainer;
    this.errorDescription = errorDescription;
    this.errorImageView = errorImageView;
    this.errorTitle = errorTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @NonNull
  public static UpsellDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and with the default binding component, so the root is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters; attachToRoot decides whether the root is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload reaches this method or the next one; inflateInternal inflates the
    // layout and returns the matching binding.
    return ViewDataBinding.<UpsellDialogErrorBinding>inflateInternal(inflater, R.layout.upsell_dialog_error, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent.
    return ViewDataBinding.<UpsellDialogErrorBinding>inflateInternal(inflater, R.layout.upsell_dialog_error, null, false, component);
  }

  public static UpsellDialogErrorBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellDialogErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from upsell_dialog_error.
    return (UpsellDialogErrorBinding)bind(component, view, R.layout.upsell_dialog_error);
  }
}
