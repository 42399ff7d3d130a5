/*
 * Declares typed references to every view of the rent confirmation screen, including a nested
 * LoadingBinding for the included loading layout. It also declares the static factories that
 * create or attach this binding. The inflate overloads end in ViewDataBinding.inflateInternal with
 * fragment_rent_confirmation, and the bind overloads end in the inherited bind with the same
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent(). Every field is
 * final and set once in the constructor, and this class sets no texts itself.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class FragmentRentConfirmationBinding extends ViewDataBinding {
  /**
   * A LinearLayout container with no text of its own; its label is the separate actionText view.
   */
  @NonNull
  public final LinearLayout action;

  @NonNull
  public final TextView actionText;

  /**
   * Same split as action: the label text goes on cancelText, not on this container.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final AppCompatImageView close;

  /**
   * One of two EditText fields; the constructor takes it before inputEt, and swapping the two
   * arguments still compiles.
   */
  @NonNull
  public final EditText countryCodeInputEt;

  @NonNull
  public final ConstraintLayout crmErrorLayout;

  @NonNull
  public final LinearLayout crmErrorMessage;

  @NonNull
  public final ConstraintLayout defaultPaymentMethodLayout;

  @NonNull
  public final Guideline formEnd;

  @NonNull
  public final Guideline formStart;

  @NonNull
  public final AppCompatImageView greenCheck;

  @Nullable
  public final Guideline imageViewEnd;

  @Nullable
  public final Guideline imageViewStart;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final EditText inputEt;

  /**
   * Binding of the included loading layout; its inner views are reached through this object.
   */
  @NonNull
  public final LoadingBinding loading;

  /**
   * paymentMethodImageOne and paymentMethodImageTwo share a type and sit next to each other in the
   * constructor, so an argument swap would not be caught by the compiler.
   */
  @NonNull
  public final AppCompatImageView paymentMethodImageOne;

  @NonNull
  public final AppCompatImageView paymentMethodImageTwo;

  @NonNull
  public final TextView paymentMethodInfo;

  @NonNull
  public final TextView paymentMethodText;

  /**
   * Container for the update control; its text lives in paymentUpdateText.
   */
  @NonNull
  public final LinearLayout paymentUpdateBtn;

  @NonNull
  public final TextView paymentUpdateText;

  @NonNull
  public final TextView pinDescription;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceHourRent;

  @NonNull
  public final ImageView rentBackgroundImage;

  @NonNull
  public final TextView rentDescription;

  @NonNull
  public final TextView rentDescriptionPaymentInfo;

  @NonNull
  public final TextView rentLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unsuccessfulPaymentErrorText;

  /**
   * Takes the views by position in field order; thirteen parameters are TextView and several
   * others share types, so only the order, not the types, guards against a swapped view.
   */
  public FragmentRentConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout action, TextView actionText, LinearLayout cancel, TextView cancelText,
      AppCompatImageView close, EditText countryCodeInputEt, ConstraintLayout crmErrorLayout,
      LinearLayout crmErrorMessage, ConstraintLayout defaultPaymentMethodLayout, Guideline formEnd,
      Guideline formStart, AppCompatImageView greenCheck, Guideline imageViewEnd,
      Guideline imageViewStart, ConstraintLayout infoLayout, EditText inputEt, LoadingBinding loading,
      AppCompatImageView paymentMethodImageOne, AppCompatImageView paymentMethodImageTwo,
      TextView paymentMethodInfo, TextView paymentMethodText, LinearLayout paymentUpdateBtn,
      TextView paymentUpdateText, TextView pinDescription, TextView price, TextView priceHourRent,
      ImageView rentBackgroundImage, TextView rentDescription, TextView rentDescriptionPaymentInfo,
      TextView rentLabel, TextView title, TextView unsuccessfulPaymentErrorText) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionText = actionText;
    this.cancel = cancel;
    this.cancelText = cancelText;
    this.close = close;
    this.countryCodeInputEt = countryCodeInputEt;
    this.crmErrorLayout = crmErrorLayout;
    this.crmErrorMessage = crmErrorMessage;
    this.defaultPaymentMethodLayout = defaultPaymentMethodLayout;
    this.formEnd = formEnd;
    this.formStart = formStart;
    this.greenCheck = greenCheck;
    // May receive null here, matching the @Nullable field, unlike the other view arguments.
    this.imageViewEnd = imageViewEnd;
    this.imageViewStart = imageViewStart;
    this.infoLayout = infoLayout;
    this.inputEt = inputEt;
    // Stores the included layout's binding object, not a View.
    this.loading = loading;
    this.paymentMethodImageOne = paymentMethodImageOne;
    this.paymentMethodImageTwo = paymentMethodImageTwo;
    this.paymentMethodInfo = paymentMethodInfo;
    this.paymentMethodText = paymentMethodText;
    this.paymentUpdateBtn = paymentUpdateBtn;
    this.paymentUpdateText = paymentUpdateText;
    this.pinDescription = pinDescription;
    this.price = price;
    this.priceHourRent = priceHourRent;
    this.rentBackgroundImage = rentBackgroundImage;
    this.rentDescription = rentDescription;
    this.rentDescriptionPaymentInfo = rentDescriptionPaymentInfo;
    this.rentLabel = rentLabel;
    this.title = title;
    this.unsuccessfulPaymentErrorText = unsuccessfulPaymentErrorText;
  }

  @NonNull
  public static FragmentRentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false, so the returned root is detached and the caller must add
    // it to a parent.
    return ViewDataBinding.<FragmentRentConfirmationBinding>inflateInternal(inflater, R.layout.fragment_rent_confirmation, null, false, component);
  }

  @NonNull
  public static FragmentRentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentRentConfirmationBinding>inflateInternal(inflater, R.layout.fragment_rent_confirmation, root, attachToRoot, component);
  }

  public static FragmentRentConfirmationBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRentConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the inherited bind producing a binding for fragment_rent_confirmation,
    // the layout ID passed here.
    return (FragmentRentConfirmationBinding)bind(component, view, R.layout.fragment_rent_confirmation);
  }
}
