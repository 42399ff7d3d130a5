/*
 * Holds typed references to the drawer_navigation layout's menu header include, list and close
 * label, and offers static factories that either inflate that layout or attach to an existing
 * view. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.drawer_navigation. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass DrawerNavigationBindingImpl fills
 * the three fields and handles dirty tracking.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

public abstract class DrawerNavigationBinding extends ViewDataBinding {
  @NonNull
  public final MenuHeaderBinding menuHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textCloseDrawerNavigation;

  public DrawerNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuHeaderBinding menuHeader, RecyclerView recyclerView, TextView textCloseDrawerNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuHeader = menuHeader;
    this.recyclerView = recyclerView;
    this.textCloseDrawerNavigation = textCloseDrawerNavigation;
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerNavigationBinding>inflateInternal(inflater, R.layout.drawer_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DrawerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must place the root view
    // itself.
    return ViewDataBinding.<DrawerNavigationBinding>inflateInternal(inflater, R.layout.drawer_navigation, null, false, component);
  }

  public static DrawerNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerNavigationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to carry the drawer_navigation layout, whose id is passed along
    // with the view.
    return (DrawerNavigationBinding)bind(component, view, R.layout.drawer_navigation);
  }
}
