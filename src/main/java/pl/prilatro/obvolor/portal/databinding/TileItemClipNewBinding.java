/*
 * Declares the data-binding contract for the tile_item_clip_new layout: final references to its
 * seven views, plus a bindable Product that drives what they show. The class is abstract and
 * leaves setItem to a subclass. The static inflate and bind methods go through ViewDataBinding,
 * which builds the binding for this layout id and casts it back. Overloads without a component
 * fall back to DataBindingUtil's default component.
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

public abstract class TileItemClipNewBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final TextView comingSoon;

  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Read by getItem and by the subclass when it rebinds; assigning it directly skips the dirty
   * flag, change notification and rebind that TileItemClipNewBindingImpl.setItem performs.
   */
  @Bindable
  public Product mItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the views arrive
   * already found and are stored in parameter order.
   */
  public TileItemClipNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, TextView comingSoon, ConstraintLayout cover, AppCompatTextView duration,
      ImageProgressView imageProgress, TextView secondTitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.comingSoon = comingSoon;
    this.cover = cover;
    this.duration = duration;
    this.imageProgress = imageProgress;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  /**
   * The implementation stores the product in mItem and requests a rebind; null is accepted.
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
  public static TileItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TileItemClipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TileItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the method below, with the layout id fixed to
    // tile_item_clip_new.
    return ViewDataBinding.<TileItemClipNewBinding>inflateInternal(inflater, R.layout.tile_item_clip_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TileItemClipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TileItemClipNewBinding>inflateInternal(inflater, R.layout.tile_item_clip_new, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere; the view must come from tile_item_clip_new, because that
   * layout id is what the lookup uses.
   */
  public static TileItemClipNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TileItemClipNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout id being a TileItemClipNewBinding.
    return (TileItemClipNewBinding)bind(component, view, R.layout.tile_item_clip_new);
  }
}
