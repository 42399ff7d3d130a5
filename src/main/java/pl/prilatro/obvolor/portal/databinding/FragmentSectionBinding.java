/*
 * Declares the typed view fields of the section layout for the data binding library: a badge, a
 * container, a products list, a title, a view-all group and two view-all text views. Subclasses
 * supply the views through the constructor, and every static bind or inflate overload ends in one
 * of the deprecated variants that take an explicit component. The short overloads pass
 * DataBindingUtil.getDefaultComponent() as that component. The library creates the binding for
 * R.layout.fragment_section, and the result is cast to this type.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.BadgeView;

public abstract class FragmentSectionBinding extends ViewDataBinding {
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final AppCompatTextView sectionTitle;

  @NonNull
  public final Group viewAllGroup;

  @NonNull
  public final AppCompatTextView viewAllSeparator;

  @NonNull
  public final AppCompatTextView viewAllText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already located, so this constructor only stores them.
   */
  public FragmentSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView, ConstraintLayout container, RecyclerView products,
      AppCompatTextView sectionTitle, Group viewAllGroup, AppCompatTextView viewAllSeparator,
      AppCompatTextView viewAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.container = container;
    this.products = products;
    this.sectionTitle = sectionTitle;
    this.viewAllGroup = viewAllGroup;
    this.viewAllSeparator = viewAllSeparator;
    this.viewAllText = viewAllText;
  }

  public static FragmentSectionBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSectionBinding bind(@NonNull View root, @Nullable Object component) {
    return (FragmentSectionBinding)bind(component, root, R.layout.fragment_section);
  }

  @Deprecated
  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to root.
    return (FragmentSectionBinding)ViewDataBinding.<FragmentSectionBinding>inflateInternal(inflater, R.layout.fragment_section, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without parent layout params and stays detached.
    return (FragmentSectionBinding)ViewDataBinding.<FragmentSectionBinding>inflateInternal(inflater, R.layout.fragment_section, null, false, component);
  }
}
