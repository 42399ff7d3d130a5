/*
 * Declares the ten views of the menu_header layout, eight text views and two linear layouts, as
 * public final fields and gives callers the usual ways to get an instance. Every inflate and bind
 * overload ends in a ViewDataBinding call carrying R.layout.menu_header, and the non-deprecated
 * ones only add the default DataBindingComponent. A concrete subclass maps the inflated views and
 * calls the constructor with them.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the menu_header layout: the account part at the top of the side menu.
 */
public abstract class MenuHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountDetails;

  @NonNull
  public final TextView addDevice;

  @NonNull
  public final TextView billingDetails;

  @NonNull
  public final LinearLayout groupLoggedUserOptions;

  @NonNull
  public final TextView myOrders;

  @NonNull
  public final TextView myPlan;

  @NonNull
  public final TextView notSignedIn;

  @NonNull
  public final LinearLayout signedIn;

  @NonNull
  public final TextView textHeaderArrow;

  @NonNull
  public final TextView textManageProfiles;

  /**
   * The arguments are stored in the order given, so a subclass must pass the views in exactly this
   * parameter order. Swapping two text views would still compile but would fill the wrong fields.
   */
  public MenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountDetails, TextView addDevice, TextView billingDetails,
      LinearLayout groupLoggedUserOptions, TextView myOrders, TextView myPlan,
      TextView notSignedIn, LinearLayout signedIn, TextView textHeaderArrow,
      TextView textManageProfiles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetails = accountDetails;
    this.addDevice = addDevice;
    this.billingDetails = billingDetails;
    this.groupLoggedUserOptions = groupLoggedUserOptions;
    this.myOrders = myOrders;
    this.myPlan = myPlan;
    this.notSignedIn = notSignedIn;
    this.signedIn = signedIn;
    this.textHeaderArrow = textHeaderArrow;
    this.textManageProfiles = textManageProfiles;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The header is attached only when root is non-null and attachToRoot is true, and a null root
    // inflates it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuHeaderBinding>inflateInternal(inflater, R.layout.menu_header, root, attachToRoot, component);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the header's root are not turned into layout
    // params at inflation.
    return ViewDataBinding.<MenuHeaderBinding>inflateInternal(inflater, R.layout.menu_header, null, false, component);
  }

  public static MenuHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding produced for menu_header being a MenuHeaderBinding subclass.
    return (MenuHeaderBinding)bind(component, view, R.layout.menu_header);
  }
}
