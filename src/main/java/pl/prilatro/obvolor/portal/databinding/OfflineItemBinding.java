/*
 * Binds the child views of the offline_item layout to typed fields so callers skip repeated id
 * lookups. inflate produces the view tree and bind resolves every child once, so a layout lacking
 * any expected id fails at bind time with a NullPointerException rather than later at first use.
 * The root frame is stored twice, as rootView and as cover.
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
import pl.prilatro.obvolor.portal.views.ImageProgressView;
import pl.prilatro.obvolor.portal.views.OfflineButton_;

public final class OfflineItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the platform FrameLayout, while rootView and cover use the carbon widget type; the
   * generic lookup in bind casts to whichever type this field declares.
   */
  @NonNull
  public final android.widget.FrameLayout arFrame;

  /**
   * The same object as rootView: bind casts the root into this field instead of finding a separate
   * child.
   */
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageProgressView imageProgress;

  @NonNull
  public final OfflineButton_ offlineButton;

  @NonNull
  public final TextView offlineInfo;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  public OfflineItemBinding(@NonNull FrameLayout rootView,
      @NonNull android.widget.FrameLayout arFrame, @NonNull FrameLayout cover,
      @NonNull TextView description, @NonNull ImageProgressView imageProgress,
      @NonNull OfflineButton_ offlineButton, @NonNull TextView offlineInfo, @NonNull ImageView play,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arFrame = arFrame;
    this.cover = cover;
    this.description = description;
    this.imageProgress = imageProgress;
    this.offlineButton = offlineButton;
    this.offlineInfo = offlineInfo;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only provides layout params and the returned root
    // is the item itself.
    View root = inflater.inflate(R.layout.offline_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order and the first absent one is reported; with offline_info and
      // play both missing, the message names offline_info.
      id = R.id.ar_frame;
      android.widget.FrameLayout arFrame = ViewBindings.findChildViewById(rootView, id);
      if (arFrame == null) {
        break missingId;
      }

      // Sits between lookups without a null check because it is the root cast; a root that is not
      // a carbon FrameLayout throws ClassCastException here, before description is searched.
      FrameLayout cover = (FrameLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageProgressView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all seven lookups succeed, so every argument is non-null.
      return new OfflineItemBinding((FrameLayout) rootView, arFrame, cover, description,
          imageProgress, offlineButton, offlineInfo, play, title);
    }
    // id holds the last assigned value, which is the missing view's id, and getResourceName
    // expands it to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
