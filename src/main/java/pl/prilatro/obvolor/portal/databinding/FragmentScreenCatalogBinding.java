/*
 * Wraps the catalog screen layout, whose root is a RelativeLayout, and exposes no child views.
 * inflate inflates R.layout.fragment_screen_catalog and passes the result to bind.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pl.prilatro.obvolor.portal.R;

public final class FragmentScreenCatalogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FragmentScreenCatalogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenCatalogBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only input rejected here; a root that is not
    // a RelativeLayout fails in the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentScreenCatalogBinding((RelativeLayout) rootView);
  }
}
