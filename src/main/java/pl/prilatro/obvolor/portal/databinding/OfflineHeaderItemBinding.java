/*
 * Wraps the inflated offline_header_item layout so callers reach its root frame and title text as
 * typed fields instead of looking them up by id. Both inflate overloads create the view tree and
 * pass its root to bind, so bind is the one place where a missing child is detected and reported.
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
import carbon.widget.TextView;

import pl.prilatro.obvolor.portal.R;

public final class OfflineHeaderItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a separate child: bind stores the root view here as well, so cover and rootView are the
   * same object.
   */
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView title;

  public OfflineHeaderItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and adding
    // the view afterwards keeps the returned root the layout's own view; a parent is required
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.offline_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      FrameLayout cover = (FrameLayout) rootView;

      return new OfflineHeaderItemBinding((FrameLayout) rootView, cover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // names the resource rather than a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
