/*
 * Declares the typed view holder for the start-over-live dialog layout: nine views exposed as
 * final fields plus a bindable dialog variable. The static inflate and bind methods turn a
 * LayoutInflater or an existing view into an instance through ViewDataBinding, each using the
 * playback_start_over_live_dialog layout. The concrete subclass supplies setDialog and the binding
 * logic.
 */
package pl.draribex.foapp.view.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.draribex.foapp.view.mobile.R;
import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.bookmark.StartOverLiveProgrammeDialog;

public abstract class PlaybackStartOverLiveDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView tvIcon;

  /**
   * Read by getDialog and written by setDialog in the subclass; it is null until a dialog is set.
   */
  @Bindable
  public StartOverLiveProgrammeDialog mDialog;

  /**
   * Receives each view already located by the subclass in the inflated layout. _localFieldCount
   * goes to the base class, and the subclass passes 0.
   */
  public PlaybackStartOverLiveDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView description, Guideline guidelineEnd,
      Guideline guidelineHorizontal, Guideline guidelineStart, AppCompatButton negativeButton,
      AppCompatButton positiveButton, AppCompatTextView title, ImageView tvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.description = description;
    this.guidelineEnd = guidelineEnd;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineStart = guidelineStart;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.tvIcon = tvIcon;
  }

  public abstract void setDialog(@Nullable StartOverLiveProgrammeDialog dialog);

  @Nullable
  public StartOverLiveProgrammeDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static PlaybackStartOverLiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackStartOverLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root comes back detached.
    return ViewDataBinding.<PlaybackStartOverLiveDialogBinding>inflateInternal(inflater, R.layout.playback_start_over_live_dialog, null, false, component);
  }

  @NonNull
  public static PlaybackStartOverLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the caller's parent; when attachToRoot is true the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaybackStartOverLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaybackStartOverLiveDialogBinding>inflateInternal(inflater, R.layout.playback_start_over_live_dialog, root, attachToRoot, component);
  }

  public static PlaybackStartOverLiveDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaybackStartOverLiveDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view of this layout and casts the base result to this type.
    return (PlaybackStartOverLiveDialogBinding)bind(component, view, R.layout.playback_start_over_live_dialog);
  }
}
