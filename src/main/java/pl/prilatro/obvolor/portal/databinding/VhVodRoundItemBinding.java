/*
 * Abstract data binding for the vh_vod_round_item layout that holds typed references to a badge, a
 * cover image, an image-progress view, a title and a ConstraintLayout. Its static inflate and bind
 * overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.vh_vod_round_item, returning a concrete subclass that fills these fields.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;

public abstract class VhVodRoundItemBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout view;

  /**
   * Subclasses pass views already found in the inflated tree together with their count of observed
   * fields.
   */
  public VhVodRoundItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  BadgeView badgeView, ImageView imageCover, ImageProgressView imageProgress, TextView title,
                                  ConstraintLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.imageCover = imageCover;
    this.imageProgress = imageProgress;
    this.title = title;
    this.view = view;
  }

  @NonNull
  public static VhVodRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component, so the root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VhVodRoundItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives layout parameters; attachToRoot controls whether the root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VhVodRoundItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, inflating vh_vod_round_item and
    // returning its binding.
    return ViewDataBinding.<VhVodRoundItemBinding>inflateInternal(inflater, R.layout.vh_vod_round_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VhVodRoundItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
    // Null parent and false, so no parent layout parameters are applied.
    return ViewDataBinding.<VhVodRoundItemBinding>inflateInternal(inflater, R.layout.vh_vod_round_item, null, false, component);
  }

  public static VhVodRoundItemBinding bind(@NonNull View view) {
    // Binds an existing view through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VhVodRoundItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from vh_vod_round_item.
    return (VhVodRoundItemBinding)bind(component, view, R.layout.vh_vod_round_item);
  }
}
