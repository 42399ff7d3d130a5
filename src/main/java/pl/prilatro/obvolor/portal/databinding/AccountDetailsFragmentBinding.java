/*
 * Abstract data-binding class for the account_details_fragment layout. It holds non-null
 * references to the layout's views, which the AccountDetailsFragmentBindingImpl subclass resolves
 * and passes up through the constructor. The static inflate and bind methods use the default
 * binding component and route to ViewDataBinding, which instantiates the concrete class for the
 * layout id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class AccountDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final Button forgetMe;

  /**
   * The four Guideline fields are constraint anchors, used only for positioning within the layout.
   */
  @NonNull
  public final Guideline formInternalEnd;

  @NonNull
  public final Guideline formInternalStart;

  @NonNull
  public final Guideline formOuterEnd;

  @NonNull
  public final Guideline formOuterStart;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView phoneTitle;

  /**
   * The separators are typed as plain View, so only View members are available on them.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView subscriptionTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparator;

  /**
   * Receives views already resolved by the subclass. _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  public AccountDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, TextView email, TextView emailTitle, Button forgetMe,
      Guideline formInternalEnd, Guideline formInternalStart, Guideline formOuterEnd,
      Guideline formOuterStart, TextView phone, TextView phoneTitle, View separator,
      View separator2, TextView subscriptionTitle, TextView title, View topSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.email = email;
    this.emailTitle = emailTitle;
    this.forgetMe = forgetMe;
    this.formInternalEnd = formInternalEnd;
    this.formInternalStart = formInternalStart;
    this.formOuterEnd = formOuterEnd;
    this.formOuterStart = formOuterStart;
    this.phone = phone;
    this.phoneTitle = phoneTitle;
    this.separator = separator;
    this.separator2 = separator2;
    this.subscriptionTitle = subscriptionTitle;
    this.title = title;
    this.topSeparator = topSeparator;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; root is nullable only when
   * attachToRoot is false.
   */
  @NonNull
  public static AccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the layout root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static AccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from account_details_fragment, since binding looks up the concrete class by
   * that layout id.
   */
  @NonNull
  public static AccountDetailsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, with the fixed layout id selecting this binding class.
    return ViewDataBinding.<AccountDetailsFragmentBinding>inflateInternal(inflater, R.layout.account_details_fragment, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountDetailsFragmentBinding>inflateInternal(inflater, R.layout.account_details_fragment, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AccountDetailsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general ViewDataBinding type.
    return (AccountDetailsFragmentBinding)bind(component, view, R.layout.account_details_fragment);
  }
}
