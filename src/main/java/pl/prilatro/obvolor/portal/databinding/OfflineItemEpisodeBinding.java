/*
 * Binds the child views of the offline_item_episode layout to typed fields. Compared with the
 * plain offline entry it resolves a separate FixedImageView and ProgressBar instead of one
 * combined image progress view. inflate builds the view tree and hands its root to bind. bind
 * checks eight child ids in a fixed order and throws on the first one absent, so a returned
 * instance always has every field set.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.FrameLayout;
import carbon.widget.ImageView;
import carbon.widget.TextView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.FixedImageView;
import pl.prilatro.obvolor.portal.views.OfflineButton_;
import pl.prilatro.obvolor.portal.views.ProgressBar;

public final class OfflineItemEpisodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final android.widget.FrameLayout arFrame;

  /**
   * The same object as rootView: bind casts the root into this field rather than looking up a
   * child.
   */
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView description;

  /**
   * Typed as the project's FixedImageView; the generic lookup casts the found view to this type,
   * so the layout must use that class under the image id.
   */
  @NonNull
  public final FixedImageView image;

  @NonNull
  public final OfflineButton_ offlineButton;

  @NonNull
  public final TextView offlineInfo;

  @NonNull
  public final ImageView play;

  /**
   * The project's ProgressBar from the views package, not the platform widget, and bind casts the
   * view found under progress to it.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  public OfflineItemEpisodeBinding(@NonNull FrameLayout rootView,
      @NonNull android.widget.FrameLayout arFrame, @NonNull FrameLayout cover,
      @NonNull TextView description, @NonNull FixedImageView image,
      @NonNull OfflineButton_ offlineButton, @NonNull TextView offlineInfo, @NonNull ImageView play,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.arFrame = arFrame;
    this.cover = cover;
    this.description = description;
    this.image = image;
    this.offlineButton = offlineButton;
    this.offlineInfo = offlineInfo;
    this.play = play;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the episode item itself; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.offline_item_episode, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineItemEpisodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: with both image and title missing,
      // image comes first, so the exception names it.
      id = R.id.ar_frame;
      android.widget.FrameLayout arFrame = ViewBindings.findChildViewById(rootView, id);
      if (arFrame == null) {
        break missingId;
      }

      // The root cast needs no id check; a root that is not a carbon FrameLayout throws
      // ClassCastException here before description is looked up.
      FrameLayout cover = (FrameLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      FixedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.offline_button;
      OfflineButton_ offlineButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineButton == null) {
        break missingId;
      }

      id = R.id.offline_info;
      TextView offlineInfo = ViewBindings.findChildViewById(rootView, id);
      if (offlineInfo == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all eight lookups have found their views, so none of the arguments is
      // null.
      return new OfflineItemEpisodeBinding((FrameLayout) rootView, arFrame, cover, description,
          image, offlineButton, offlineInfo, play, progress, title);
    }
    // id is the one assigned just before the failed lookup; getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
