/*
 * Binds the channel_program layout without data binding. inflate inflates the layout unattached,
 * adds it to the parent when asked, and passes the root to bind. bind resolves seven child views
 * by id in a fixed order and returns them together with the RelativeLayout root. If any child is
 * absent, bind throws a NullPointerException that names the first id not found.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.ProgressBar;

public final class ChannelProgramBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout infoFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView timeIcon;

  /**
   * A carbon TextView, unlike info, which is a platform TextView; callers get the widget-specific
   * type.
   */
  @NonNull
  public final carbon.widget.TextView title;

  public ChannelProgramBinding(@NonNull RelativeLayout rootView, @NonNull BadgeView badgeView,
      @NonNull ImageView image, @NonNull TextView info, @NonNull LinearLayout infoFrame,
      @NonNull ProgressBar progress, @NonNull AppCompatImageView timeIcon,
      @NonNull carbon.widget.TextView title) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.image = image;
    this.info = info;
    this.infoFrame = infoFrame;
    this.progress = progress;
    this.timeIcon = timeIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. With attachToParent true, parent must
    // be non-null for addView on the next line.
    View root = inflater.inflate(R.layout.channel_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelProgramBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one exit: id always holds the id being checked, so
    // after break it names the missing view. For example, if badge_view and image exist but info
    // does not, the message names info.
    missingId: {
      id = R.id.badge_view;
      // findChildViewById is generic, so the declared type of the local fixes the cast. A view of
      // another class throws ClassCastException here rather than reporting a missing id.
      BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_frame;
      LinearLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time_icon;
      AppCompatImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      carbon.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a RelativeLayout for the
      // cast.
      return new ChannelProgramBinding((RelativeLayout) rootView, badgeView, image, info, infoFrame,
          progress, timeIcon, title);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
