/*
 * View binding for toolbar_with_centered_title: inflate builds the layout under an optional
 * parent, and bind looks up the centred title inside the Toolbar root. A missing title stops bind
 * with a NullPointerException that names the absent view's resource, so a constructed binding
 * always holds both views.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for toolbar_with_centered_title: a Toolbar root holding a title centred over it.
 */
public final class ToolbarWithCenteredTitleBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView centeredTitle;

  public ToolbarWithCenteredTitleBinding(@NonNull Toolbar rootView, @NonNull TextView centeredTitle) {
    this.rootView = rootView;
    this.centeredTitle = centeredTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithCenteredTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithCenteredTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the Toolbar itself, so bind receives the root and not
    // the parent.
    View root = inflater.inflate(R.layout.toolbar_with_centered_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithCenteredTitleBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early sends control to the error path, with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.centered_title;
      TextView centeredTitle = ViewBindings.findChildViewById(rootView, id);
      if (centeredTitle == null) {
        break missingId;
      }

      return new ToolbarWithCenteredTitleBinding((Toolbar) rootView, centeredTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
