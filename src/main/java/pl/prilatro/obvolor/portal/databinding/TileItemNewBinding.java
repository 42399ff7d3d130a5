/*
 * Declares the data-binding contract for the tile_item_new layout, which differs from the clip
 * tile by having an info text view instead of duration and an AppCompatTextView secondTitle. Its
 * seven view fields are final and set once by the constructor, while the bindable Product mItem
 * can change. setItem is abstract, so a subclass decides how a new item reaches the views. The
 * static methods inflate or bind through ViewDataBinding with the tile_item_new layout id, using
 * DataBindingUtil's default component when none is given.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;

public abstract class TileItemNewBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView comingSoon;

  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final AppCompatTextView info;

  @NonNull
  public final AppCompatTextView secondTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Returned as is by getItem; writing it directly bypasses whatever rebind the subclass's setItem
   * triggers.
   */
  @Bindable
  public Product mItem;

  /**
   * _localFieldCount is handed to ViewDataBinding for observable-field tracking; the views are
   * stored in parameter order.
   */
  public TileItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, TextView comingSoon, ConstraintLayout cover,
      ImageProgressView imageProgress, AppCompatTextView info, AppCompatTextView secondTitle,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.comingSoon = comingSoon;
    this.cover = cover;
    this.imageProgress = imageProgress;
    this.info = info;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  /**
   * A subclass supplies this and decides which views change; null is allowed.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  /**
   * Uses the default component; with attachToRoot true, the inflated tile is added to root.
   */
  @NonNull
  public static TileItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TileItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TileItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads end here or in the method below, with the layout id fixed to
    // tile_item_new.
    return ViewDataBinding.<TileItemNewBinding>inflateInternal(inflater, R.layout.tile_item_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TileItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TileItemNewBinding>inflateInternal(inflater, R.layout.tile_item_new, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; it must come from tile_item_new, because that layout id
   * drives the lookup.
   */
  public static TileItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TileItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for tile_item_new being a TileItemNewBinding.
    return (TileItemNewBinding)bind(component, view, R.layout.tile_item_new);
  }
}
