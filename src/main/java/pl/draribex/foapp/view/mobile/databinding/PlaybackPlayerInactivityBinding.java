/*
 * Declares the typed handle for the player-inactivity dialog layout. It holds four view
 * references, the bound remaining-time value, and static entry points that inflate or attach to
 * that layout. Every inflate and bind overload ends in the library's inflateInternal or bind with
 * R.layout.playback_player_inactivity. The overloads without a component take it from
 * DataBindingUtil.getDefaultComponent(). setTimeToReactRemaining is left to the concrete subclass,
 * which stores the value, sets a dirty bit and requests a rebind.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;

public abstract class PlaybackPlayerInactivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton playerInactivityDialogButton;

  @NonNull
  public final AppCompatTextView playerInactivityDialogMessage;

  @NonNull
  public final AppCompatTextView playerInactivityDialogTitle;

  @NonNull
  public final View playerInactivityDialogTitleSeparator;

  /**
   * Nullable count shown in the dialog message. Assigning it directly, rather than through
   * setTimeToReactRemaining, sets no dirty bit, so the views keep the old text until some other
   * rebind.
   */
  @Bindable
  public Integer mTimeToReactRemaining;

  public PlaybackPlayerInactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton playerInactivityDialogButton, AppCompatTextView playerInactivityDialogMessage,
      AppCompatTextView playerInactivityDialogTitle, View playerInactivityDialogTitleSeparator) {
    // _localFieldCount is the number of observable fields the subclass tracks; the concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.playerInactivityDialogButton = playerInactivityDialogButton;
    this.playerInactivityDialogMessage = playerInactivityDialogMessage;
    this.playerInactivityDialogTitle = playerInactivityDialogTitle;
    this.playerInactivityDialogTitleSeparator = playerInactivityDialogTitleSeparator;
  }

  public abstract void setTimeToReactRemaining(@Nullable Integer timeToReactRemaining);

  @Nullable
  public Integer getTimeToReactRemaining() {
    return mTimeToReactRemaining;
  }

  @NonNull
  public static PlaybackPlayerInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the inflated view only takes layout params from root, and the
    // caller must add it to a container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaybackPlayerInactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackPlayerInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaybackPlayerInactivityBinding>inflateInternal(inflater, R.layout.playback_player_inactivity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PlaybackPlayerInactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attach, so the root view gets no layout params from a parent.
    return ViewDataBinding.<PlaybackPlayerInactivityBinding>inflateInternal(inflater, R.layout.playback_player_inactivity, null, false, component);
  }

  public static PlaybackPlayerInactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackPlayerInactivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the lookup is keyed by R.layout.playback_player_inactivity.
    return (PlaybackPlayerInactivityBinding)bind(component, view, R.layout.playback_player_inactivity);
  }
}
