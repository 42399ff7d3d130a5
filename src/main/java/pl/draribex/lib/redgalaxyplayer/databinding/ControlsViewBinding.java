/*
 * Gives player code typed references to the views of the controls_view layout, so each control is
 * reached through a field instead of a lookup by id. The constructor only stores the views it is
 * handed. The static inflate and bind methods pass the work to ViewDataBinding together with the
 * controls_view layout id, and the shorter overloads fill in DataBindingUtil's default component.
 * Concrete objects are built by ControlsViewBindingImpl, which takes each view out of the mapped
 * view array and casts it to the field's type.
 */
package pl.draribex.lib.redgalaxyplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.DefaultTimeBar;

import pl.draribex.lib.redgalaxyplayer.R;
import pl.draribex.ixdador.ui.PlayerTouchReceiver;

public abstract class ControlsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionButtonsContainer;

  @NonNull
  public final AppCompatTextView ageRatingTextView;

  @NonNull
  public final LinearLayoutCompat centerButtonsContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayoutCompat controlsBar;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references rather than
   * containing them, so hiding it hides those views.
   */
  @NonNull
  public final Group controlsContainer;

  @NonNull
  public final AppCompatTextView debugTextview;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View dummyControlsBar;

  @NonNull
  public final AppCompatTextView episodeNumber;

  @NonNull
  public final AppCompatImageView jumpToNextItemButton;

  @NonNull
  public final AppCompatImageButton liveButton;

  @NonNull
  public final AppCompatButton nextEpisodeButton;

  @NonNull
  public final AppCompatImageView playFromBeginningButton;

  @NonNull
  public final AppCompatImageButton playPauseBigButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  /**
   * The media3 DefaultTimeBar shows the playback position and buffered amount and takes scrub
   * input from the user.
   */
  @NonNull
  public final DefaultTimeBar playbackProgress;

  @NonNull
  public final AppCompatImageButton playbackSettingsButton;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final AppCompatTextView progressTime;

  @NonNull
  public final AppCompatImageButton seekBackButton;

  @NonNull
  public final AppCompatImageButton seekForwardButton;

  @NonNull
  public final AppCompatImageView showRelatedItemsButton;

  @NonNull
  public final AppCompatButton skipIntroButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * PlayerTouchReceiver is the only custom widget type among these fields; every other field is a
   * platform or androidx view.
   */
  @NonNull
  public final PlayerTouchReceiver touchReceiver;

  @NonNull
  public final AppCompatButton watchCreditsButton;

  /**
   * ControlsViewBindingImpl passes 0 for _localFieldCount because it tracks no observable fields.
   * Views arrive in alphabetical field order, which differs from their slot order in the mapped
   * array.
   */
  public ControlsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat actionButtonsContainer, AppCompatTextView ageRatingTextView,
      LinearLayoutCompat centerButtonsContainer, ConstraintLayout container,
      LinearLayoutCompat controlsBar, Group controlsContainer, AppCompatTextView debugTextview,
      View dummyControlsBar, AppCompatTextView episodeNumber, AppCompatImageView jumpToNextItemButton,
      AppCompatImageButton liveButton, AppCompatButton nextEpisodeButton,
      AppCompatImageView playFromBeginningButton, AppCompatImageButton playPauseBigButton,
      AppCompatImageView playPauseButton, DefaultTimeBar playbackProgress,
      AppCompatImageButton playbackSettingsButton, ImageView preview,
      AppCompatTextView progressTime, AppCompatImageButton seekBackButton,
      AppCompatImageButton seekForwardButton, AppCompatImageView showRelatedItemsButton,
      AppCompatButton skipIntroButton, AppCompatTextView title, Toolbar toolbar,
      PlayerTouchReceiver touchReceiver, AppCompatButton watchCreditsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonsContainer = actionButtonsContainer;
    this.ageRatingTextView = ageRatingTextView;
    this.centerButtonsContainer = centerButtonsContainer;
    this.container = container;
    this.controlsBar = controlsBar;
    this.controlsContainer = controlsContainer;
    this.debugTextview = debugTextview;
    this.dummyControlsBar = dummyControlsBar;
    this.episodeNumber = episodeNumber;
    this.jumpToNextItemButton = jumpToNextItemButton;
    this.liveButton = liveButton;
    this.nextEpisodeButton = nextEpisodeButton;
    this.playFromBeginningButton = playFromBeginningButton;
    this.playPauseBigButton = playPauseBigButton;
    this.playPauseButton = playPauseButton;
    this.playbackProgress = playbackProgress;
    this.playbackSettingsButton = playbackSettingsButton;
    this.preview = preview;
    this.progressTime = progressTime;
    this.seekBackButton = seekBackButton;
    this.seekForwardButton = seekForwardButton;
    this.showRelatedItemsButton = showRelatedItemsButton;
    this.skipIntroButton = skipIntroButton;
    this.title = title;
    this.toolbar = toolbar;
    this.touchReceiver = touchReceiver;
    this.watchCreditsButton = watchCreditsButton;
  }

  /**
   * DataBindingUtil.getDefaultComponent may be null when no default component has been set, and
   * that null is passed on unchanged.
   */
  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated controls_view that still carries its layout tag;
   * otherwise DataBinderMapperImpl throws.
   */
  public static ControlsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object here and passed straight to inflateInternal together with the
   * controls_view layout id.
   */
  @Deprecated
  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlsViewBinding>inflateInternal(inflater, R.layout.controls_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ControlsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is attached to no container and
    // gets no layout params from one.
    return ViewDataBinding.<ControlsViewBinding>inflateInternal(inflater, R.layout.controls_view, null, false, component);
  }

  @Deprecated
  public static ControlsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because DataBinderMapperImpl returns a ControlsViewBindingImpl for the
    // controls_view layout id.
    return (ControlsViewBinding)bind(component, view, R.layout.controls_view);
  }
}
