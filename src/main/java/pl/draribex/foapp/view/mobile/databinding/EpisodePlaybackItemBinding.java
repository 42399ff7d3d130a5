/*
 * Declares typed handles to the four views of the episode_playback_item layout and to the item
 * variable they display. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout, and bind wraps a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the view fields through the
 * constructor and implements setItem, which stores the value that getItem returns.
 */
package pl.draribex.foapp.view.mobile.databinding;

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

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.model.EpisodeUi;

public abstract class EpisodePlaybackItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView episodeInfo;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ShapeableImageView episodeView;

  /**
   * Holds the last value passed to setItem and stays null until then; getItem reads it directly.
   */
  @Bindable
  public EpisodeUi mItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive in the order the subclass takes them from its bindings array.
   */
  public EpisodePlaybackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView episodeInfo, TextView episodeTitle,
      ShapeableImageView episodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.episodeInfo = episodeInfo;
    this.episodeTitle = episodeTitle;
    this.episodeView = episodeView;
  }

  public abstract void setItem(@Nullable EpisodeUi item);

  @Nullable
  public EpisodeUi getItem() {
    return mItem;
  }

  @NonNull
  public static EpisodePlaybackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodePlaybackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<EpisodePlaybackItemBinding>inflateInternal(inflater, R.layout.episode_playback_item, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodePlaybackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EpisodePlaybackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned view is detached and the
    // caller must add it.
    return ViewDataBinding.<EpisodePlaybackItemBinding>inflateInternal(inflater, R.layout.episode_playback_item, null, false, component);
  }

  public static EpisodePlaybackItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodePlaybackItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from episode_playback_item.
    return (EpisodePlaybackItemBinding)bind(component, view, R.layout.episode_playback_item);
  }
}
