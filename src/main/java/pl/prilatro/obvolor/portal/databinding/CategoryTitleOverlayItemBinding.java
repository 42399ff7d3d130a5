/*
 * Holds the single name TextView of a category entry in the title overlay together with its
 * LinearLayout root. inflate creates the row, and bind looks up the name view by ID and throws if
 * the layout lacks it.
 */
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

public final class CategoryTitleOverlayItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  public CategoryTitleOverlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTitleOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTitleOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view itself when
    // asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.category_title_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTitleOverlayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error below can name the missing view.
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CategoryTitleOverlayItemBinding((LinearLayout) rootView, categoryName);
    }
    // Reached only when category_name is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
