package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.ImageProgressView;

/**
 * A view binding class for a particular layout file. Provides direct access to the views within
 * that layout, along with creation methods which construct the view binding object for the
 * corresponding layout resource.
 *
 * <p>Note: Binding objects should be accessed only on the main thread.
 */
public final class ViewholderEpisodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView episode;

  @NonNull
  public final ImageProgressView image;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  public ViewholderEpisodeBinding(@NonNull LinearLayout rootView, @NonNull TextView episode,
      @NonNull ImageProgressView image, @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.episode = episode;
    this.image = image;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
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
  public static ViewholderEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root, not the
    // parent. The parent is used only for layout params, and the root is added by hand below.
    View root = inflater.inflate(R.layout.viewholder_episode, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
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
  public static ViewholderEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewholderEpisodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first missing view in
    // lookup order.
    int id;
    missingId: {
      id = R.id.episode;
      TextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.image;
      ImageProgressView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself is not checked. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ViewholderEpisodeBinding((LinearLayout) rootView, episode, image, info, title);
    }
    // Reached only through a break. The message carries the resource name of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
