/*
 * Gives typed references to the settings_view layout: three TrackFormatPicker views, their text
 * labels and a close button. The constructor only stores the views it is handed, while the static
 * inflate and bind methods pass the work to ViewDataBinding with the settings_view layout id. The
 * shorter overloads fill in DataBindingUtil's default component, and SettingsViewBindingImpl
 * builds the concrete objects.
 */
package pl.draribex.lib.redgalaxyplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.lib.redgalaxyplayer.R;
import pl.draribex.ixdador.ui.TrackFormatPicker;

public abstract class SettingsViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView audioLabel;

  /**
   * Three fields share the TrackFormatPicker type, so swapping audioTrackPicker, qualityPicker or
   * subtitlesPicker by mistake still compiles.
   */
  @NonNull
  public final TrackFormatPicker audioTrackPicker;

  @NonNull
  public final AppCompatImageView closeSettingsButton;

  @NonNull
  public final TrackFormatPicker qualityPicker;

  @NonNull
  public final TrackFormatPicker subtitlesPicker;

  @NonNull
  public final AppCompatTextView textLabel;

  @NonNull
  public final AppCompatTextView videoLabel;

  /**
   * Parameters follow alphabetical field order; SettingsViewBindingImpl reorders its array slots
   * to match it.
   */
  public SettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView audioLabel, TrackFormatPicker audioTrackPicker,
      AppCompatImageView closeSettingsButton, TrackFormatPicker qualityPicker,
      TrackFormatPicker subtitlesPicker, AppCompatTextView textLabel,
      AppCompatTextView videoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioLabel = audioLabel;
    this.audioTrackPicker = audioTrackPicker;
    this.closeSettingsButton = closeSettingsButton;
    this.qualityPicker = qualityPicker;
    this.subtitlesPicker = subtitlesPicker;
    this.textLabel = textLabel;
    this.videoLabel = videoLabel;
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be an inflated settings_view root that still has its layout tag, or
   * DataBinderMapperImpl throws.
   */
  public static SettingsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component goes through untyped to inflateInternal together with the settings_view layout
    // id.
    return ViewDataBinding.<SettingsViewBinding>inflateInternal(inflater, R.layout.settings_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is attached to no container.
    return ViewDataBinding.<SettingsViewBinding>inflateInternal(inflater, R.layout.settings_view, null, false, component);
  }

  @Deprecated
  public static SettingsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns a SettingsViewBindingImpl for this layout id.
    return (SettingsViewBinding)bind(component, view, R.layout.settings_view);
  }
}
