/*
 * View binding for tvplay_progress_placeholder that keeps only the FrameLayout root, since no
 * child is looked up; inflate creates the layout and bind wraps an existing one.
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

/**
 * Binding for tvplay_progress_placeholder, a spinner over the content; only the root is kept.
 */
public final class TvplayProgressPlaceholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public TvplayProgressPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvplayProgressPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvplayProgressPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind gets the FrameLayout itself, and
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.tvplay_progress_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvplayProgressPlaceholderBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException naming rootView, before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TvplayProgressPlaceholderBinding((FrameLayout) rootView);
  }
}
