/*
 * Declares typed references to the views of the activity_main layout and the static entry points
 * that produce a binding for it. Each inflate and bind overload ends in the data-binding library
 * with R.layout.activity_main, which builds a concrete subclass whose constructor hands every
 * located view to the constructor here. The overloads without a component only add
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated twins, so a change to how
 * the layout is inflated belongs in those.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.DynamicBottomNavigationView;

/**
 * Binding for the activity_main layout: the drawer with the side menu, the toolbar, the bottom bar
 * and the containers the main activity puts its screens in.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DynamicBottomNavigationView bottomNavigation;

  @NonNull
  public final View cover;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frontContainer;

  @NonNull
  public final FrameLayout lockContainer;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout navigationDrawer;

  @NonNull
  public final FrameLayout noInternet;

  @NonNull
  public final FrameLayout titleOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  /**
   * Called by the concrete binding with the views it located. _localFieldCount is the number of
   * observable fields the subclass watches. The fields are final, so each reference is fixed once
   * the binding exists.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicBottomNavigationView bottomNavigation, View cover, DrawerLayout drawerLayout,
      FrameLayout frontContainer, FrameLayout lockContainer, FrameLayout mainContainer,
      FrameLayout navigationDrawer, FrameLayout noInternet, FrameLayout titleOverlay,
      Toolbar toolbar, ImageView toolbarLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.cover = cover;
    this.drawerLayout = drawerLayout;
    this.frontContainer = frontContainer;
    this.lockContainer = lockContainer;
    this.mainContainer = mainContainer;
    this.navigationDrawer = navigationDrawer;
    this.noInternet = noInternet;
    this.titleOverlay = titleOverlay;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
  }

  /**
   * A non-null root supplies layout params to the inflated drawer, and attachToRoot decides
   * whether the drawer is also added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the layout's top-level params are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Attaches a binding to a view that is already the root of an inflated activity_main tree.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
