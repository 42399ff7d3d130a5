/*
 * Wraps an inflated recommended-item row and holds typed references to its description, image and
 * title children; the root RelativeLayout also serves as the cover. Both inflate overloads inflate
 * the row layout and pass the view to bind. bind looks up each child by id and builds the holder
 * only when all three are found.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.RelativeLayout;
import carbon.widget.TextView;

import pl.prilatro.obvolor.portal.R;

public final class TvplayRecommendedItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  public TvplayRecommendedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cover, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvplayRecommendedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvplayRecommendedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and, when asked, added to the parent afterwards, so
    // attachToParent true needs a non-null parent. With the one-argument overload the root gets no
    // layout params from a parent.
    View root = inflater.inflate(R.layout.tvplay_recommended_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvplayRecommendedItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving the labelled block reports the first
    // absent id. For example, a row lacking R.id.image reports that name, and title is never
    // checked.
    missingId: {
      // cover is not looked up: the root itself is cast and reused, so a root that is not a carbon
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout cover = (RelativeLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TvplayRecommendedItemBinding((RelativeLayout) rootView, cover, description, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
