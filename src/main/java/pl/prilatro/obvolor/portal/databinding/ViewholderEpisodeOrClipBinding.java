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

/**
 * A view binding class for a particular layout file. Provides direct access to the views within
 * that layout, along with creation methods which construct the view binding object for the
 * corresponding layout resource.
 *
 * <p>Note: Binding objects should be accessed only on the main thread.
 */
public final class ViewholderEpisodeOrClipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView title;

  public ViewholderEpisodeOrClipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.separator = separator;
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
  public static ViewholderEpisodeOrClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the inflated root. Only when
    // attachToParent is true is it then added to the parent, which must not be null.
    View root = inflater.inflate(R.layout.viewholder_episode_or_clip, parent, false);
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
  public static ViewholderEpisodeOrClipBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewholderEpisodeOrClipBinding bind(@NonNull View rootView) {
    // Lookups run in this order, and id always holds the ID being looked for, so the error names
    // the first view missing.
    int id;
    missingId: {
      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both children were found. The root is cast without a check and must be a
      // LinearLayout.
      return new ViewholderEpisodeOrClipBinding((LinearLayout) rootView, separator, title);
    }
    // Builds the error from the last id assigned, which is the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
