/*
 * Binds the section_middle_spacer layout, whose root must be a LinearLayout; the binding exposes
 * only that root. The one-argument inflate forwards a null parent and false, and the
 * three-argument inflate passes its result to bind, which does the null check and the cast.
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

public final class SectionMiddleSpacerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SectionMiddleSpacerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMiddleSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMiddleSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand returns the spacer itself, not parent, while
    // still letting parent supply layout params. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.section_middle_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMiddleSpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a LinearLayout, this throws ClassCastException; no child views are looked
    // up.
    return new SectionMiddleSpacerBinding((LinearLayout) rootView);
  }
}
