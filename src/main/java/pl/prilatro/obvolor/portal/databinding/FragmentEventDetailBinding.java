/*
 * Declares typed handles for the fragment_event_detail layout. These are an app bar, a collapsing
 * toolbar, two hero-image sections, an event-info section, a loading section, a guideline, an
 * image container, a toolbar and a plain view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout, and every bind overload ends in
 * ViewDataBinding.bind, so the data binding library supplies the concrete instance. Overloads that
 * take no component pass DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import pl.prilatro.obvolor.portal.R;

public abstract class FragmentEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * coverImage, itemImage, fragmentEventDetailInfo and loading are nested binding objects for
   * included layouts, not views; reach their widgets through their own fields.
   */
  @NonNull
  public final SectionHeroImageBinding coverImage;

  @NonNull
  public final FragmentEventDetailInfoBinding fragmentEventDetailInfo;

  @NonNull
  public final Guideline gradientGuideline;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final SectionHeroImageBinding itemImage;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Hands the component, root and number of observed local fields to ViewDataBinding, then stores
   * the handles unchanged; a subclass decides which view fills each one.
   */
  public FragmentEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbarLayout,
      SectionHeroImageBinding coverImage, FragmentEventDetailInfoBinding fragmentEventDetailInfo,
      Guideline gradientGuideline, ConstraintLayout imageContainer,
      SectionHeroImageBinding itemImage, LoadingBinding loading, Toolbar toolbar, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coverImage = coverImage;
    this.fragmentEventDetailInfo = fragmentEventDetailInfo;
    this.gradientGuideline = gradientGuideline;
    this.imageContainer = imageContainer;
    this.itemImage = itemImage;
    this.loading = loading;
    this.toolbar = toolbar;
    this.view = view;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEventDetailBinding>inflateInternal(inflater, R.layout.fragment_event_detail, null, false, component);
  }

  public static FragmentEventDetailBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving fragment_event_detail to a subclass of this type
    // for the given view.
    return (FragmentEventDetailBinding)bind(component, view, R.layout.fragment_event_detail);
  }
}
