/*
 * Wraps the loading_trans layout the same way LoadingBinding wraps loading: the root
 * RelativeLayout is both rootView and loading. inflate inflates R.layout.loading_trans without
 * attaching it, optionally adds it to parent, and passes it to bind.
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

public final class LoadingTransBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loading;

  public LoadingTransBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingTransBinding bind(@NonNull View rootView) {
    // A null view gets an explicit NullPointerException naming rootView; a view that is not a
    // RelativeLayout fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout loading = (RelativeLayout) rootView;

    return new LoadingTransBinding((RelativeLayout) rootView, loading);
  }
}
