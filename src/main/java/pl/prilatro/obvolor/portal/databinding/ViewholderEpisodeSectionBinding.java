package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.OfflineButton_;

/**
 * A view binding class for a particular layout file. Provides direct access to the views within
 * that layout, along with creation methods which construct the view binding object for the
 * corresponding layout resource.
 *
 * <p>Note: Binding objects should be accessed only on the main thread.
 */
public final class ViewholderEpisodeSectionBinding implements ViewBinding {
  /**
   * Root of the episode-section layout. All eight child fields are required, and bind fails if any
   * one is absent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView metadata;

  @NonNull
  public final OfflineButton_ offlineButton;

  @NonNull
  public final TextView serialTitle;

  @NonNull
  public final TextView title;

  public ViewholderEpisodeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BadgeView badgeView, @NonNull FrameLayout imageContainer,
      @NonNull ImageProgressView imageProgress, @NonNull TextView info,
      @NonNull TextView metadata, @NonNull OfflineButton_ offlineButton,
      @NonNull TextView serialTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.imageContainer = imageContainer;
    this.imageProgress = imageProgress;
    this.info = info;
    this.metadata = metadata;
    this.offlineButton = offlineButton;
    this.serialTitle = serialTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in the layout.
   *
   * @param inflater the view inflater, usually {@code getLayoutInflater()} or
   *     {@code getSystemService(Context.LAYOUT_INFLATER_SERVICE)}.
   * @param parent optional view to be the parent of the generated hierarchy (if attachToParent is
   *     true), or else simply an object that provides a set of layout params values for root of the
   *     returned hierarchy (optional, may be null)
   * @param attachToParent whether the parent view will have the inflated hierarchy as a child
   *     (requires a non-null {@code parent})
   * @return A new instance of this binding's class.
   */
  @NonNull
  public static ViewholderEpisodeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's own root. Inflating attached
    // would return the parent instead, and the casts in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.viewholder_episode_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates the views in the layout without a parent.
   *
   * @param inflater the view inflater.
   * @return A new instance of this binding's class.
   */
  @NonNull
  public static ViewholderEpisodeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Binds the given root view to a new instance of this binding class.
   *
   * @param rootView The root of the inflated layout.
   * @return A new instance of this binding's class bound to the given {@code rootView}.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static ViewholderEpisodeSectionBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so a break leaves the first missing view's ID here. Eight
    // lookups run in the order of the constructor arguments.
    int id;
    missingId: {
      // Some IDs use snake case and others camel case. Each must match the ID in the layout file
      // exactly, or bind throws.
      id = R.id.badge_view;
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageProgressView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.metadata;
      TextView metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.offline_button;
      OfflineButton_ offlineButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineButton == null) {
        break missingId;
      }

      id = R.id.serialTitle;
      TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded. The root is cast unchecked to ConstraintLayout.
      return new ViewholderEpisodeSectionBinding((ConstraintLayout) rootView, badgeView,
          imageContainer, imageProgress, info, metadata, offlineButton, serialTitle, title);
    }
    // Reports just the first view missing; later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
