/*
 * Declares the data-binding base for the channel_program_item layout. It holds seventeen view
 * references that a concrete subclass passes in already located; ChannelProgramItemBindingImpl in
 * this document does so by array index. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.ProgressBar;
import pl.prilatro.obvolor.portal.views.ReminderButton_;

public abstract class ChannelProgramItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageButton infoButton;

  /**
   * A plain View, for a child used only for its own drawing, with no text or image API.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout liveIndicator;

  @NonNull
  public final AppCompatTextView previewCenterNoAccess;

  @NonNull
  public final AppCompatTextView previewCenterPlay;

  @NonNull
  public final AppCompatTextView previewCenterStartTime;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView previewNotPlayable;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ProgressBar progressPreview;

  /**
   * ChannelProgramItemBindingImpl treats this as local field 0, and changes to it are routed
   * through onFieldChange.
   */
  @NonNull
  public final ReminderButton_ reminderButton;

  @NonNull
  public final TextView restrictedContent;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to allocate; the subclass
   * passes 1. The views must arrive in this parameter order, because neighbouring parameters share
   * types and a swap would compile but bind the wrong views.
   */
  public ChannelProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView info, ImageButton infoButton, View line,
      LinearLayout liveIndicator, AppCompatTextView previewCenterNoAccess,
      AppCompatTextView previewCenterPlay, AppCompatTextView previewCenterStartTime,
      AppCompatImageView previewImage, AppCompatTextView previewNotPlayable, ProgressBar progress,
      FrameLayout progressContainer, ProgressBar progressPreview, ReminderButton_ reminderButton,
      TextView restrictedContent, TextView time, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.info = info;
    this.infoButton = infoButton;
    this.line = line;
    this.liveIndicator = liveIndicator;
    this.previewCenterNoAccess = previewCenterNoAccess;
    this.previewCenterPlay = previewCenterPlay;
    this.previewCenterStartTime = previewCenterStartTime;
    this.previewImage = previewImage;
    this.previewNotPlayable = previewNotPlayable;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.progressPreview = progressPreview;
    this.reminderButton = reminderButton;
    this.restrictedContent = restrictedContent;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static ChannelProgramItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; that is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChannelProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChannelProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, following the LayoutInflater
    // convention.
    return ViewDataBinding.<ChannelProgramItemBinding>inflateInternal(inflater, R.layout.channel_program_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChannelProgramItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is passed as null and attachToRoot as false, so the view comes back unattached and
    // without parent layout params.
    return ViewDataBinding.<ChannelProgramItemBinding>inflateInternal(inflater, R.layout.channel_program_item, null, false, component);
  }

  public static ChannelProgramItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChannelProgramItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is a ChannelProgramItemBinding.
    return (ChannelProgramItemBinding)bind(component, view, R.layout.channel_program_item);
  }
}
