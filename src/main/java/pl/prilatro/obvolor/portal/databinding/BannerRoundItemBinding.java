/*
 * Abstract data binding for the round banner item layout, holding its image view, its text view
 * and the bound Product. Overloads without a component use DataBindingUtil's default component and
 * pass through to the deprecated overloads, which call the ViewDataBinding helpers with
 * R.layout.banner_round_item. The item is set through the abstract setItem so the subclass can
 * mark it dirty and schedule a rebind.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;

public abstract class BannerRoundItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView roundedBannerImageView;

  @NonNull
  public final TextView roundedBannerTextView;

  /**
   * Holds the last value given to setItem and may be null; getItem and the subclass's rebind both
   * read it.
   */
  @Bindable
  public Product mItem;

  public BannerRoundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView roundedBannerImageView, TextView roundedBannerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.roundedBannerImageView = roundedBannerImageView;
    this.roundedBannerTextView = roundedBannerTextView;
  }

  /**
   * Implementations must store the item in mItem, since getItem reads that field.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  @NonNull
  public static BannerRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.banner_round_item and returns the binding created for it, passing the
    // component along.
    return ViewDataBinding.<BannerRoundItemBinding>inflateInternal(inflater, R.layout.banner_round_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BannerRoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerRoundItemBinding>inflateInternal(inflater, R.layout.banner_round_item, null, false, component);
  }

  public static BannerRoundItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerRoundItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id maps to a BannerRoundItemBinding subclass.
    return (BannerRoundItemBinding)bind(component, view, R.layout.banner_round_item);
  }
}
