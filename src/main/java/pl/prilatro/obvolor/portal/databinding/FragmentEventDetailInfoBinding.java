/*
 * Declares typed handles for the fragment_event_detail_info layout. These are an action row with
 * icon and text, a badge and its container, a buttons container, the emission-window, price and
 * remaining-time texts, a reminder button, a sections container and a share button. Inflate
 * overloads end in ViewDataBinding.inflateInternal for this layout, and bind overloads end in
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used when no component is given.
 * The class keeps no state beyond the handles; a subclass chooses the view for each.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ReminderButton_;

public abstract class FragmentEventDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat action;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final BadgeView badge;

  @NonNull
  public final LinearLayoutCompat badgeInfoLayout;

  @NonNull
  public final LinearLayoutCompat buttonsContainer;

  @NonNull
  public final TextView emissionWindow;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ReminderButton_ reminderButton;

  @NonNull
  public final LinearLayoutCompat sectionsContainer;

  @NonNull
  public final Button share;

  /**
   * The local field count goes to ViewDataBinding as the number of observable fields this binding
   * tracks; the handles are stored as given.
   */
  public FragmentEventDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat action, AppCompatImageView actionIcon,
      TextView actionText, BadgeView badge, LinearLayoutCompat badgeInfoLayout,
      LinearLayoutCompat buttonsContainer, TextView emissionWindow, TextView price,
      TextView remainingTime, ReminderButton_ reminderButton,
      LinearLayoutCompat sectionsContainer, Button share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.badge = badge;
    this.badgeInfoLayout = badgeInfoLayout;
    this.buttonsContainer = buttonsContainer;
    this.emissionWindow = emissionWindow;
    this.price = price;
    this.remainingTime = remainingTime;
    this.reminderButton = reminderButton;
    this.sectionsContainer = sectionsContainer;
    this.share = share;
  }

  @NonNull
  public static FragmentEventDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root supplies layout params and becomes the parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailInfoBinding>inflateInternal(inflater, R.layout.fragment_event_detail_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailInfoBinding>inflateInternal(inflater, R.layout.fragment_event_detail_info, null, false, component);
  }

  public static FragmentEventDetailInfoBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_event_detail_info, since the library
    // picks the subclass from the layout id.
    return (FragmentEventDetailInfoBinding)bind(component, view, R.layout.fragment_event_detail_info);
  }
}
