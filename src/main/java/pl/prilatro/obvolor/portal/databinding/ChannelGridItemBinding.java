/*
 * Binds the channel_grid_item layout without data binding. inflate always inflates unattached,
 * optionally adds the root to the parent itself, and then hands the root to bind. bind looks up
 * two children by id and wraps them with the root. A missing child ends in a NullPointerException
 * that names the missing id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carbon.widget.ImageView;

import pl.prilatro.obvolor.portal.R;

public final class ChannelGridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View imageMask;

  @NonNull
  public final ImageView img;

  public ChannelGridItemBinding(@NonNull RelativeLayout rootView, @NonNull View imageMask,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.imageMask = imageMask;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching. Attaching happens on the next line, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.channel_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so break leaves id holding the first missing
    // view. That value feeds the error message below.
    missingId: {
      id = R.id.imageMask;
      View imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ChannelGridItemBinding((RelativeLayout) rootView, imageMask, img);
    }
    // getResourceName gives the full "package:type/entry" form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
