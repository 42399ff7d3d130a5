/*
 * Declares the data-binding base for the channel_program_new layout. It holds six located views
 * and one bindable Product variable. setItem is abstract, so storing mItem and triggering a rebind
 * is left to the concrete subclass; getItem simply returns the field. The static inflate and bind
 * overloads mirror the other data-binding classes, delegating to ViewDataBinding with this layout
 * id and the default component when none is given.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;

public abstract class ChannelProgramNewBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayoutCompat infoFrame;

  @NonNull
  public final AppCompatImageView timeIcon;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  public Product mItem;

  /**
   * _localFieldCount is passed straight to ViewDataBinding to size its observable slots. The views
   * must come in this parameter order.
   */
  public ChannelProgramNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, ImageProgressView imageProgress, TextView info,
      LinearLayoutCompat infoFrame, AppCompatImageView timeIcon, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.imageProgress = imageProgress;
    this.info = info;
    this.infoFrame = infoFrame;
    this.timeIcon = timeIcon;
    this.title = title;
  }

  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    // Returns the field as it stands, with no fallback when it is null.
    return mItem;
  }

  @NonNull
  public static ChannelProgramNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelProgramNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelProgramNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and is attached only when attachToRoot is true.
    return ViewDataBinding.<ChannelProgramNewBinding>inflateInternal(inflater, R.layout.channel_program_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChannelProgramNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent.
    return ViewDataBinding.<ChannelProgramNewBinding>inflateInternal(inflater, R.layout.channel_program_new, null, false, component);
  }

  public static ChannelProgramNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelProgramNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for channel_program_new is a ChannelProgramNewBinding.
    return (ChannelProgramNewBinding)bind(component, view, R.layout.channel_program_new);
  }
}
