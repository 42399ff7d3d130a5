/*
 * Declares typed handles for the fragment_favourites layout. These are a go-home button, a nested
 * loading binding, a no-liked-items text, a constraint container, a scroll view and a sections
 * LinearLayout. Inflate overloads route to ViewDataBinding.inflateInternal with this layout, and
 * bind overloads route to ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used when
 * no component is passed, and a subclass supplies the views.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class FragmentFavouritesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton goHomeButton;

  /**
   * A nested binding for an included layout, not a view; its widgets are reached through its own
   * fields.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final AppCompatTextView noLikedItems;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout sections;

  /**
   * Passes the component, root and observed local field count up to ViewDataBinding, then stores
   * the handles unchanged.
   */
  public FragmentFavouritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton goHomeButton, LoadingBinding loading, AppCompatTextView noLikedItems,
      ConstraintLayout relativeLayout3, NestedScrollView scroll, LinearLayout sections) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goHomeButton = goHomeButton;
    this.loading = loading;
    this.noLikedItems = noLikedItems;
    this.relativeLayout3 = relativeLayout3;
    this.scroll = scroll;
    this.sections = sections;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root supplies layout params and becomes the parent only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFavouritesBinding>inflateInternal(inflater, R.layout.fragment_favourites, null, false, component);
  }

  public static FragmentFavouritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouritesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_favourites.
    return (FragmentFavouritesBinding)bind(component, view, R.layout.fragment_favourites);
  }
}
