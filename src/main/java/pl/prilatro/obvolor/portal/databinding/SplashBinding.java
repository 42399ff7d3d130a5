/*
 * Binds the splash layout and exposes its root ConstraintLayout twice, as rootView and as cover,
 * along with a single ImageView child. inflate builds the tree and bind fills the fields. If the
 * background image is missing, bind throws a NullPointerException naming its id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * A view binding class for the {@link R.layout#splash} layout.
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cover;

  @NonNull
  public final ImageView splashBackground;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cover,
      @NonNull ImageView splashBackground) {
    this.rootView = rootView;
    this.cover = cover;
    this.splashBackground = splashBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when attachToParent is true; parent must
   * then be non-null.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // cover is not looked up as a child: it is the root itself, so cover and rootView always refer
    // to the same object.
    ConstraintLayout cover = (ConstraintLayout) rootView;

    // This is the only child lookup, and it searches below rootView, not rootView itself.
    int id = R.id.splash_background;
    ImageView splashBackground = ViewBindings.findChildViewById(rootView, id);
    if (splashBackground == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SplashBinding((ConstraintLayout) rootView, cover, splashBackground);
  }
}
