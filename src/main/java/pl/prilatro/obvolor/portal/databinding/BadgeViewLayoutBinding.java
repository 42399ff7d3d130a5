/*
 * Wraps the badge layout, whose root is a ConstraintLayout, and exposes its two text views as
 * final fields. Both inflate methods end in bind, which looks up each required child and throws as
 * soon as one is absent. bind uses the root itself for badgeViewLayout, so rootView and
 * badgeViewLayout hold the same view.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class BadgeViewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView badgeTimer;

  @NonNull
  public final ConstraintLayout badgeViewLayout;

  public BadgeViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badgeText,
      @NonNull TextView badgeTimer, @NonNull ConstraintLayout badgeViewLayout) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.badgeTimer = badgeTimer;
    this.badgeViewLayout = badgeViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view.
   *
   * @param inflater the inflater
   * @param root the parent
   * @param attachToRoot whether to attach to the parent
   * @return the new instance of this view.
   */
  @NonNull
  public static BadgeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false makes inflate return the layout's own root rather than the parent, while the
    // parent still supplies layout parameters; attaching is done by hand below, so root must be
    // non-null when attachToRoot is true.
    View view = inflater.inflate(R.layout.badge_view_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds a new instance of this view
   *
   * @param rootView the root view
   * @return the new instance of this view
   */
  @NonNull
  public static BadgeViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the identifier being searched; e.g. if
    // badgeText is found but badgeTimer is not, the error names badgeTimer.
    missingId: {
      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badgeTimer;
      TextView badgeTimer = ViewBindings.findChildViewById(rootView, id);
      if (badgeTimer == null) {
        break missingId;
      }

      // No lookup is made here: the root is reused, and the casts throw ClassCastException if it
      // is not a ConstraintLayout.
      ConstraintLayout badgeViewLayout = (ConstraintLayout) rootView;

      return new BadgeViewLayoutBinding((ConstraintLayout) rootView, badgeText, badgeTimer,
          badgeViewLayout);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
