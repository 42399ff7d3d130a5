/*
 * Exposes the search layout's views to callers and sends every factory through the data-binding
 * library. The inflate overloads end in ViewDataBinding.inflateInternal with R.layout.search, and
 * the bind overloads end in ViewDataBinding.bind, so the library builds the concrete class. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Data-binding base for search: the toolbar with the search box, the result sections, the message line and the loading overlay.
 */
public abstract class SearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentDescriptionText;

  /**
   * The included layout arrives as its own LoadingBinding rather than a plain view, so its views
   * are reached through that binding.
   */
  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout sections;

  @NonNull
  public final Toolbar toolbar;

  public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentDescriptionText, LoadingBinding loading, SearchView search, LinearLayout sections, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDescriptionText = contentDescriptionText;
    this.loading = loading;
    this.search = search;
    this.sections = sections;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false leaves the view detached, and root then only supplies layout parameters.
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchBinding>inflateInternal(inflater, R.layout.search, null, false, component);
  }

  public static SearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.search, the id that selects the
    // binding class.
    return (SearchBinding)bind(component, view, R.layout.search);
  }
}
