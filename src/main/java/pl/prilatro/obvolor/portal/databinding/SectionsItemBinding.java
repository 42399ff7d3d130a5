/*
 * Declares the data-binding contract for the sections_item layout: the cover, image and title
 * views plus a bindable Product item. Every inflate and bind overload resolves through
 * ViewDataBinding with R.layout.sections_item. The overloads without a component argument
 * substitute DataBindingUtil.getDefaultComponent(). setItem is abstract, so the concrete binding
 * decides how a new item reaches the views.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.views.FixedRelativeLayout_;

public abstract class SectionsItemBinding extends ViewDataBinding {
  @NonNull
  public final FixedRelativeLayout_ cover;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  /**
   * Holds the last Product passed to setItem. getItem reads it directly, so it is null until an
   * item is set.
   */
  @Bindable
  public Product mItem;

  public SectionsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedRelativeLayout_ cover, ShapeableImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.image = image;
    this.title = title;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  @NonNull
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent, so the returned root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal is given a null root and false, so the view it returns is detached and
    // carries no parent layout params.
    return ViewDataBinding.<SectionsItemBinding>inflateInternal(inflater, R.layout.sections_item, null, false, component);
  }

  @NonNull
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionsItemBinding>inflateInternal(inflater, R.layout.sections_item, root, attachToRoot, component);
  }

  /**
   * Picks up the default component and delegates to the two-argument bind.
   */
  public static SectionsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SectionsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding registered for R.layout.sections_item is a
    // SectionsItemBinding.
    return (SectionsItemBinding)bind(component, view, R.layout.sections_item);
  }
}
