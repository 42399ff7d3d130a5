/*
 * Declares typed fields for the forget_me_dialog_fragment layout (title, description, accept and
 * decline buttons, an inner ConstraintLayout and an optional buttons layout) plus static
 * factories. The inflate overloads go through ViewDataBinding.inflateInternal with that layout id,
 * and bind wraps an existing view. Both default the component to
 * DataBindingUtil.getDefaultComponent(). ForgetMeDialogFragmentBindingImpl fills the fields and
 * sets their texts.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class ForgetMeDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton acceptedButton;

  /**
   * This is the only field marked nullable; ForgetMeDialogFragmentBindingImpl passes null for it,
   * so callers must check before use.
   */
  @Nullable
  public final ConstraintLayout buttonsLayout;

  /**
   * Like title, this is typed as a plain View, but ForgetMeDialogFragmentBindingImpl casts it to
   * TextView when setting text, so the layout must supply a TextView here.
   */
  @NonNull
  public final View description;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatButton notAcceptedButton;

  @NonNull
  public final View title;

  public ForgetMeDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton acceptedButton, ConstraintLayout buttonsLayout,
      View description, ConstraintLayout innerLayout, AppCompatButton notAcceptedButton,
      View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptedButton = acceptedButton;
    this.buttonsLayout = buttonsLayout;
    this.description = description;
    this.innerLayout = innerLayout;
    this.notAcceptedButton = notAcceptedButton;
    this.title = title;
  }

  @NonNull
  public static ForgetMeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgetMeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ForgetMeDialogFragmentBinding>inflateInternal(inflater, R.layout.forget_me_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ForgetMeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgetMeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, since root is null and attachToRoot is false, so the caller places the view.
    return ViewDataBinding.<ForgetMeDialogFragmentBinding>inflateInternal(inflater, R.layout.forget_me_dialog_fragment, null, false, component);
  }

  public static ForgetMeDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgetMeDialogFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from forget_me_dialog_fragment for this cast to hold.
    return (ForgetMeDialogFragmentBinding)bind(component, view, R.layout.forget_me_dialog_fragment);
  }
}
