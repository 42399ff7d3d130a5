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
public final class ViewholderSeasonBinding implements ViewBinding {
  /**
   * Binding for a layout with a single required child, title, under a LinearLayout root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public ViewholderSeasonBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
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
  public static ViewholderSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return this layout's root, which bind
    // needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.viewholder_season, parent, false);
    // If this is true, parent must be non-null or addView throws.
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
  public static ViewholderSeasonBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewholderSeasonBinding bind(@NonNull View rootView) {
    // With only one lookup, a break always means R.id.title was not found.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException.
      return new ViewholderSeasonBinding((LinearLayout) rootView, title);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
