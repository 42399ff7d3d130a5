/*
 * Declares typed handles to the fourteen views of the playback_ott_fragment layout. These are a
 * SurfaceView, an AspectRatioFrameLayout, a FrameLayout container, a touch layer, subtitles,
 * controls and settings views, a buffering ProgressBar, a bitrate label, a VideoSplashView, a
 * LinearLayoutCompat and ImageView for the bookmark question, and two play buttons. The class has
 * no data variables, so callers set these views directly after inflating. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with that layout, and the component-free ones go through
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that is already inflated.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.AspectRatioFrameLayout;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.views.VideoSplashView;
import pl.draribex.ixdador.ui.ControlsView;
import pl.draribex.ixdador.ui.SettingsView;
import pl.draribex.ixdador.ui.SubtitlesLayout;

public abstract class PlaybackOttFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat askUserAboutBookmark;

  @NonNull
  public final ImageView askUserAboutBookmarkBackground;

  @NonNull
  public final TextView bitrate;

  @NonNull
  public final ProgressBar buffering;

  @NonNull
  public final ControlsView controls;

  @NonNull
  public final Button playFromBeginning;

  @NonNull
  public final Button playFromBookmark;

  @NonNull
  public final VideoSplashView prePlaybackBoard;

  @NonNull
  public final SettingsView settings;

  @NonNull
  public final SubtitlesLayout subtitles;

  @NonNull
  public final FrameLayout surfaceContainer;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View touchLayer;

  /**
   * The media3 AspectRatioFrameLayout sizes itself to the aspect ratio it is given.
   */
  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  /**
   * SurfaceView provides a drawing surface for rendering video; its holder's surface is valid only
   * after the view is attached and laid out.
   */
  @NonNull
  public final SurfaceView videoSurface;

  /**
   * Views are assigned in the order the arguments arrive. The concrete subclass must pass them in
   * this same order, because swapping two arguments of the same type, such as the two Buttons,
   * would still compile.
   */
  public PlaybackOttFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat askUserAboutBookmark, ImageView askUserAboutBookmarkBackground,
      TextView bitrate, ProgressBar buffering, ControlsView controls, Button playFromBeginning,
      Button playFromBookmark, VideoSplashView prePlaybackBoard, SettingsView settings,
      SubtitlesLayout subtitles, FrameLayout surfaceContainer, View touchLayer,
      AspectRatioFrameLayout videoFrame, SurfaceView videoSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askUserAboutBookmark = askUserAboutBookmark;
    this.askUserAboutBookmarkBackground = askUserAboutBookmarkBackground;
    this.bitrate = bitrate;
    this.buffering = buffering;
    this.controls = controls;
    this.playFromBeginning = playFromBeginning;
    this.playFromBookmark = playFromBookmark;
    this.prePlaybackBoard = prePlaybackBoard;
    this.settings = settings;
    this.subtitles = subtitles;
    this.surfaceContainer = surfaceContainer;
    this.touchLayer = touchLayer;
    this.videoFrame = videoFrame;
    this.videoSurface = videoSurface;
  }

  @NonNull
  public static PlaybackOttFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybackOttFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the layout into root; false only uses root for layout parameters,
    // which is the usual choice when a fragment creates its view.
    return ViewDataBinding.<PlaybackOttFragmentBinding>inflateInternal(inflater, R.layout.playback_ott_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PlaybackOttFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaybackOttFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached hierarchy with no parent.
    return ViewDataBinding.<PlaybackOttFragmentBinding>inflateInternal(inflater, R.layout.playback_ott_fragment, null, false, component);
  }

  public static PlaybackOttFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackOttFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from playback_ott_fragment.
    return (PlaybackOttFragmentBinding)bind(component, view, R.layout.playback_ott_fragment);
  }
}
