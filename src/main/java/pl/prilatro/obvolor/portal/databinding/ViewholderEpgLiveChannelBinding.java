/*
 * Declares the eleven view fields of the viewholder_epg_live_channel layout as an abstract
 * ViewDataBinding, which a concrete subclass fills in through the constructor. Each static factory
 * resolves to ViewDataBinding's inflateInternal or bind with this layout's id. The undeprecated
 * overloads only supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones
 * that take a component. No factory here builds an instance directly.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.AddToMyListButton_;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ProgressBar;

public abstract class ViewholderEpgLiveChannelBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final LinearLayout contentItem;

  @NonNull
  public final View contentWrapper;

  @Nullable
  public final TextView genres;

  @NonNull
  public final LinearLayout liveIndicator;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final View logo;

  @NonNull
  public final AddToMyListButton_ myList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sinceTill;

  @NonNull
  public final TextView title;

  public ViewholderEpgLiveChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BadgeView badgeView, LinearLayout contentItem, View contentWrapper,
      TextView genres, LinearLayout liveIndicator, TextView liveIndicatorText, View logo,
      AddToMyListButton_ myList, ProgressBar progress, TextView sinceTill, TextView title) {
    // Fields are assigned exactly as received. This constructor does not null-check any of them,
    // including the ones marked @NonNull.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.contentItem = contentItem;
    this.contentWrapper = contentWrapper;
    this.genres = genres;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.logo = logo;
    this.myList = myList;
    this.progress = progress;
    this.sinceTill = sinceTill;
    this.title = title;
  }

  @NonNull
  public static ViewholderEpgLiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderEpgLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewholderEpgLiveChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderEpgLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the real inflation for both the attached and the unattached cases. root and
    // attachToRoot are passed through unchanged.
    return ViewDataBinding.<ViewholderEpgLiveChannelBinding>inflateInternal(inflater, R.layout.viewholder_epg_live_channel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewholderEpgLiveChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewholderEpgLiveChannelBinding>inflateInternal(inflater, R.layout.viewholder_epg_live_channel, null, false, component);
  }

  @Deprecated
  public static ViewholderEpgLiveChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout. If bind returns a binding of
    // another type, it throws ClassCastException.
    return (ViewholderEpgLiveChannelBinding)bind(component, view, R.layout.viewholder_epg_live_channel);
  }
}
