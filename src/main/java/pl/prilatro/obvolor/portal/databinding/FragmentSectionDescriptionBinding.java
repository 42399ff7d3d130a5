/*
 * Wraps the section description layout, a "more" frame and text views for metadata before and
 * after the description. Its LinearLayout root also serves as the container field. inflate
 * inflates R.layout.fragment_section_description and passes the root to bind, which verifies the
 * three children in order and throws naming the first missing one.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class FragmentSectionDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout descriptionMore;

  @NonNull
  public final AppCompatTextView metadataAfterDesc;

  @NonNull
  public final AppCompatTextView metadataBeforeDesc;

  public FragmentSectionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout descriptionMore,
      @NonNull AppCompatTextView metadataAfterDesc, @NonNull AppCompatTextView metadataBeforeDesc) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionMore = descriptionMore;
    this.metadataAfterDesc = metadataAfterDesc;
    this.metadataBeforeDesc = metadataBeforeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attachToParent true then adds the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // container is the root itself rather than a looked-up child, so no ID check is made for it
      // and rootView and container refer to the same object. A root that is not a LinearLayout
      // fails in this cast before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run description_more, then metadata_after_desc, then metadata_before_desc, so if
      // the last two are both missing the error names metadata_after_desc.
      id = R.id.description_more;
      FrameLayout descriptionMore = ViewBindings.findChildViewById(rootView, id);
      if (descriptionMore == null) {
        break missingId;
      }

      id = R.id.metadata_after_desc;
      AppCompatTextView metadataAfterDesc = ViewBindings.findChildViewById(rootView, id);
      if (metadataAfterDesc == null) {
        break missingId;
      }

      id = R.id.metadata_before_desc;
      AppCompatTextView metadataBeforeDesc = ViewBindings.findChildViewById(rootView, id);
      if (metadataBeforeDesc == null) {
        break missingId;
      }

      return new FragmentSectionDescriptionBinding((LinearLayout) rootView, container,
          descriptionMore, metadataAfterDesc, metadataBeforeDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
