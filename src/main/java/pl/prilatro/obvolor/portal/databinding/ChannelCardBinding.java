/*
 * Declares the data-binding holder for a channel card: a badge view, a cover ConstraintLayout, and
 * two ShapeableImageViews for the picture and a logo overlay. It has no bindable variables. The
 * class is abstract. The data-binding runtime, reached through the inflate and bind overloads
 * keyed by R.layout.channel_card, creates the concrete binding and passes the found views to the
 * constructor. Overloads without a component use DataBindingUtil's default one, and the inflate
 * variant without a parent leaves the card detached.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;

public abstract class ChannelCardBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView logoOverlay;

  /**
   * The fields are final, so the views found at bind time stay in use for the life of the binding.
   */
  public ChannelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, ConstraintLayout cover, ShapeableImageView image,
      ShapeableImageView logoOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.cover = cover;
    this.image = image;
    this.logoOverlay = logoOverlay;
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the card is added to root, and the returned binding still refers
    // to the card's own views.
    return ViewDataBinding.<ChannelCardBinding>inflateInternal(inflater, R.layout.channel_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChannelCardBinding>inflateInternal(inflater, R.layout.channel_card, null, false, component);
  }

  public static ChannelCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view from the channel_card layout; the cast relies on the runtime
    // returning that layout's binding.
    return (ChannelCardBinding)bind(component, view, R.layout.channel_card);
  }
}
