/*
 * Declares the typed view fields of the episode_details_dialog layout (close button, description
 * text, its scroll container, title, and title with episode number) and the static ways to obtain
 * a binding for it. inflate creates the view tree through ViewDataBinding.inflateInternal, while
 * bind wraps an existing view. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent(). EpisodeDetailsDialogBindingImpl assigns the fields and
 * applies the close button's text.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class EpisodeDetailsDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ScrollView descriptionContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleWithEpisodeNumber;

  /**
   * Fields are assigned once here and stay final afterward; _localFieldCount is handed to the base
   * class, which uses it for the number of observed fields the subclass tracks.
   */
  public EpisodeDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, TextView description, ScrollView descriptionContainer, TextView title,
      TextView titleWithEpisodeNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.title = title;
    this.titleWithEpisodeNumber = titleWithEpisodeNumber;
  }

  @NonNull
  public static EpisodeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This convenience form only supplies the default component; the overload it calls does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpisodeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EpisodeDetailsDialogBinding>inflateInternal(inflater, R.layout.episode_details_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EpisodeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpisodeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EpisodeDetailsDialogBinding>inflateInternal(inflater, R.layout.episode_details_dialog, null, false, component);
  }

  public static EpisodeDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpisodeDetailsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view must come from episode_details_dialog.
    return (EpisodeDetailsDialogBinding) bind(component, view, R.layout.episode_details_dialog);
  }
}
