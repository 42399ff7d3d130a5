/*
 * Declares the upsell dialog's data-binding holder: typed references to its buttons, texts, PIN
 * field, progress indicator and nested error-dialog binding, plus the bindable UpsellUiModel that
 * drives their content. setUiModel is left to the subclass, which stores the model in mUiModel and
 * schedules a rebind; getUiModel reads that field back. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind keyed on R.layout.upsell_dialog. When no
 * component is given, DataBindingUtil's default component is filled in.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.poovam.pinedittextfield.SquarePinField;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.fragments.upsell.UpsellUiModel;

public abstract class UpsellDialogBinding extends ViewDataBinding {
  /**
   * Read directly in executeBindings; assigning it without setUiModel marks nothing dirty, so no
   * rebind is scheduled.
   */
  @Bindable
  public UpsellUiModel mUiModel;

  @NonNull
  public final AppCompatImageButton cancelButton;

  @NonNull
  public final AppCompatButton changePlanButton;

  @NonNull
  public final TextView consent;

  /**
   * Nested binding for the included error layout. The subclass registers it as a contained
   * binding, so invalidation, pending checks, lifecycle owner and execution are forwarded to it.
   */
  @NonNull
  public final UpsellDialogErrorBinding errorDialog;

  /**
   * Both guidelines are nullable because the subclass's slot mapping passes null for them, so
   * callers must check before use.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final TextView legalDisclaimer;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final TextView pinError;

  @NonNull
  public final SquarePinField pinInput;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final AppCompatImageView planBackgroundImageView;

  @NonNull
  public final TextView plansInfo;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productNameBottom;

  @NonNull
  public final TextView productNameTop;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView promoInfo;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separator1;

  @NonNull
  public final ConstraintLayout upsellContent;

  /**
   * Arguments are matched by position against the subclass's cast list. Many of them share the
   * TextView type, so swapping two would still compile while binding the wrong views; change both
   * lists together.
   */
  public UpsellDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton cancelButton, AppCompatButton changePlanButton, TextView consent,
      UpsellDialogErrorBinding errorDialog, Guideline guidelineEnd, Guideline guidelineStart,
      TextView legalDisclaimer, TextView originalPrice, TextView pinDescription, TextView pinError,
      SquarePinField pinInput, TextView pinTitle, AppCompatImageView planBackgroundImageView,
      TextView plansInfo, TextView price, TextView productNameBottom, TextView productNameTop,
      CircularProgressIndicator progress, TextView promoInfo, ScrollView scrollView, View separator1,
      ConstraintLayout upsellContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.changePlanButton = changePlanButton;
    this.consent = consent;
    this.errorDialog = errorDialog;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.legalDisclaimer = legalDisclaimer;
    this.originalPrice = originalPrice;
    this.pinDescription = pinDescription;
    this.pinError = pinError;
    this.pinInput = pinInput;
    this.pinTitle = pinTitle;
    this.planBackgroundImageView = planBackgroundImageView;
    this.plansInfo = plansInfo;
    this.price = price;
    this.productNameBottom = productNameBottom;
    this.productNameTop = productNameTop;
    this.progress = progress;
    this.promoInfo = promoInfo;
    this.scrollView = scrollView;
    this.separator1 = separator1;
    this.upsellContent = upsellContent;
  }

  public abstract void setUiModel(@Nullable UpsellUiModel uiModel);

  @Nullable
  public UpsellUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, inflateInternal does the attaching itself; no view is added by
    // hand here.
    return (UpsellDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.upsell_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (UpsellDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.upsell_dialog, null, false, component);
  }

  public static UpsellDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from upsell_dialog. bind returns the binding created for that layout id,
    // which is then cast to this type.
    return (UpsellDialogBinding)bind(component, view, R.layout.upsell_dialog);
  }
}
