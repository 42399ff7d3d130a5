/*
 * Gives code typed access to the logo and name views of item_login_partner and the static routes
 * to a binding for it. Every route ends in the data-binding library, which builds the concrete
 * subclass for the layout and passes the two views to the constructor here. The undeprecated
 * overloads only fill in DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the item_login_partner layout: a partner's logo and name. It declares no variables.
 */
public abstract class ItemLoginPartnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView partnerLogoImageView;

  @NonNull
  public final AppCompatTextView partnerNameTextView;

  /**
   * Subclasses pass the logo view first and the name view second, matching the parameter order.
   */
  public ItemLoginPartnerBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView partnerLogoImageView, AppCompatTextView partnerNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerLogoImageView = partnerLogoImageView;
    this.partnerNameTextView = partnerNameTextView;
  }

  /**
   * A non-null root supplies layout params for the card, and attachToRoot decides whether the card
   * is also added to root.
   */
  @NonNull
  public static ItemLoginPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginPartnerBinding>inflateInternal(inflater, R.layout.item_login_partner, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the card's own layout params are not resolved against a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ItemLoginPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLoginPartnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLoginPartnerBinding>inflateInternal(inflater, R.layout.item_login_partner, null, false, component);
  }

  /**
   * The view must be the root of an already inflated item_login_partner tree.
   */
  public static ItemLoginPartnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLoginPartnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLoginPartnerBinding)bind(component, view, R.layout.item_login_partner);
  }
}
