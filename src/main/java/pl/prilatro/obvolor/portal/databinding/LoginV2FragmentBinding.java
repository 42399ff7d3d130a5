/*
 * Abstract binding for login_v2_fragment that holds typed references to the back arrow, background
 * image, fragment container, go3LogoImageView, guideline and progress layout, all set once in the
 * constructor. Its static inflate and bind overloads all pass R.layout.login_v2_fragment to the
 * library, using DataBindingUtil's default component when none is given, and the instance returned
 * supplies the binding logic.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

public abstract class LoginV2FragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final AppCompatImageView backgroundImageView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView go3LogoImageView;

  /**
   * This is the only nullable field; the subclass shown always passes null for it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * _localFieldCount is how many child bindings the subclass observes; fields are final, so every
   * view must be known at construction.
   */
  public LoginV2FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backArrow, AppCompatImageView backgroundImageView,
      FrameLayout fragmentContainer, AppCompatImageView go3LogoImageView, Guideline guideline,
      FrameLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.backgroundImageView = backgroundImageView;
    this.fragmentContainer = fragmentContainer;
    this.go3LogoImageView = go3LogoImageView;
    this.guideline = guideline;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static LoginV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding the library builds, so the returned object is a
    // LoginV2FragmentBinding only for this layout.
    return ViewDataBinding.<LoginV2FragmentBinding>inflateInternal(inflater, R.layout.login_v2_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginV2FragmentBinding>inflateInternal(inflater, R.layout.login_v2_fragment, null, false, component);
  }

  public static LoginV2FragmentBinding bind(@NonNull View view) {
    // Delegates with the default component; the view must come from login_v2_fragment for the cast
    // in the overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginV2FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginV2FragmentBinding)bind(component, view, R.layout.login_v2_fragment);
  }
}
