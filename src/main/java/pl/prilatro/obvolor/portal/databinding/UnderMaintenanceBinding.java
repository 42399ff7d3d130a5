/*
 * Holds the under-maintenance screen, whose only referenced view is its FrameLayout root.
 * Inflation goes through the three-argument inflate, which attaches the view by hand when asked
 * and then wraps it through bind.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class UnderMaintenanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public UnderMaintenanceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnderMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.under_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnderMaintenanceBinding bind(@NonNull View rootView) {
    // A null view fails fast here with a plain message. A non-null view that is not a FrameLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UnderMaintenanceBinding((FrameLayout) rootView);
  }
}
