/*
 * Binds the section_top_spacer layout, whose root must be a LinearLayout and is the binding's only
 * view. inflate creates the view, optionally adds it to parent and passes it to bind, which
 * rejects null and casts.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class SectionTopSpacerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SectionTopSpacerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionTopSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionTopSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind receives the spacer root. parent is used
    // only for layout params, and for addView when attachToParent is true, in which case it must
    // not be null.
    View root = inflater.inflate(R.layout.section_top_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionTopSpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new SectionTopSpacerBinding((LinearLayout) rootView);
  }
}
