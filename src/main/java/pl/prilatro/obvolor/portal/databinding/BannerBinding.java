/*
 * Declares the abstract data binding for the banner layout, holding references to its nine named
 * child views. The overloads without a component fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one, so every inflate path meets in
 * inflateInternal and every bind path in the ViewDataBinding bind helper, each with
 * R.layout.banner. BannerBindingImpl supplies the view references through the constructor.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.ImageView;
import carbon.widget.ProgressBar;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the view arguments
   * are assigned positionally, so their order must match the fields.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, LinearLayout buttonLayout, TextView buttonText, TextView description,
      ImageView image, ImageView imageCover, ProgressBar progress, View separator,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
    this.description = description;
    this.image = image;
    this.imageCover = imageCover;
    this.progress = progress;
    this.separator = separator;
    this.title = title;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched at each call and may be null; it is not cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.banner under root and returns the binding created for that
    // view; with attachToRoot false the view is not added to root.
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is never attached to one.
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, R.layout.banner, null, false, component);
  }

  public static BannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.banner resolving to a BannerBinding subclass, since the bind
    // helper picks the binding by layout id.
    return (BannerBinding)bind(component, view, R.layout.banner);
  }
}
