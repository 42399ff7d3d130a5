/*
 * Declares the typed handle for the seasons-and-episodes panel: a close button, two RecyclerViews
 * and a bindable view model. All static inflate and bind overloads resolve to
 * R.layout.playback_seasons_episodes. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract; the concrete subclass stores
 * the model, marks it dirty and observes its two lists.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackSeasonsEpisodeViewModel;

public abstract class PlaybackSeasonsEpisodesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final RecyclerView seasonsList;

  /**
   * Assigning this field directly skips the dirty bit and list registration that setViewModel
   * performs, so the lists and click handling would keep using stale data.
   */
  @Bindable
  public PlaybackSeasonsEpisodeViewModel mViewModel;

  public PlaybackSeasonsEpisodesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton close, RecyclerView episodeList,
      RecyclerView seasonsList) {
    // The concrete subclass passes 2 here, one slot for each observed list in the view model.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.episodeList = episodeList;
    this.seasonsList = seasonsList;
  }

  public abstract void setViewModel(@Nullable PlaybackSeasonsEpisodeViewModel viewModel);

  @Nullable
  public PlaybackSeasonsEpisodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PlaybackSeasonsEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaybackSeasonsEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackSeasonsEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaybackSeasonsEpisodesBinding>inflateInternal(inflater, R.layout.playback_seasons_episodes, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaybackSeasonsEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root to a container.
    return ViewDataBinding.<PlaybackSeasonsEpisodesBinding>inflateInternal(inflater, R.layout.playback_seasons_episodes, null, false, component);
  }

  public static PlaybackSeasonsEpisodesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackSeasonsEpisodesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the lookup is keyed by R.layout.playback_seasons_episodes.
    return (PlaybackSeasonsEpisodesBinding)bind(component, view, R.layout.playback_seasons_episodes);
  }
}
