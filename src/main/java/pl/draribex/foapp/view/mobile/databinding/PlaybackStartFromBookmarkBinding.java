/*
 * Declares the typed handle for the start-from-bookmark layout. It keeps no child view references,
 * only three bindable values: a background image URI, a bookmark time in seconds and a
 * StartFromBookmarkDialog. Each value has a plain getter and an abstract setter left to a concrete
 * subclass. All static inflate and bind overloads resolve to
 * R.layout.playback_start_from_bookmark. The forms without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartFromBookmarkDialog;

public abstract class PlaybackStartFromBookmarkBinding extends ViewDataBinding {
  @Bindable
  public String mBgImgUri;

  /**
   * A primitive int, so it defaults to 0 and cannot be null, unlike the other two values.
   */
  @Bindable
  public int mBookmarkTimeSec;

  @Bindable
  public StartFromBookmarkDialog mF;

  public PlaybackStartFromBookmarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root is passed up, because this binding holds no child view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBgImgUri(@Nullable String bgImgUri);

  @Nullable
  public String getBgImgUri() {
    return mBgImgUri;
  }

  public abstract void setBookmarkTimeSec(int bookmarkTimeSec);

  public int getBookmarkTimeSec() {
    return mBookmarkTimeSec;
  }

  public abstract void setF(@Nullable StartFromBookmarkDialog f);

  @Nullable
  public StartFromBookmarkDialog getF() {
    return mF;
  }

  @NonNull
  public static PlaybackStartFromBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaybackStartFromBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackStartFromBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns the binding attached to the new root, typed by the
    // explicit type argument.
    return ViewDataBinding.<PlaybackStartFromBookmarkBinding>inflateInternal(inflater, R.layout.playback_start_from_bookmark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaybackStartFromBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaybackStartFromBookmarkBinding>inflateInternal(inflater, R.layout.playback_start_from_bookmark, null, false, component);
  }

  public static PlaybackStartFromBookmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackStartFromBookmarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the lookup is keyed by R.layout.playback_start_from_bookmark.
    return (PlaybackStartFromBookmarkBinding)bind(component, view, R.layout.playback_start_from_bookmark);
  }
}
