/*
 * Declares the data-binding holder for the retry variant of the maintenance layout, exposing its
 * FrameLayout cover and the carbon TextView retry button. Every factory goes through
 * ViewDataBinding.inflateInternal or the inherited bind keyed on R.layout.under_maintenance_int,
 * and the result is cast to this type. Overloads without a component argument fill in
 * DataBindingUtil's default component.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import carbon.widget.TextView;

import pl.prilatro.obvolor.portal.R;

public abstract class UnderMaintenanceIntBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cover;

  @NonNull
  public final TextView retry;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed local
   * fields from it.
   */
  public UnderMaintenanceIntBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cover, TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.retry = retry;
  }

  public static UnderMaintenanceIntBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnderMaintenanceIntBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnderMaintenanceIntBinding)bind(component, view, R.layout.under_maintenance_int);
  }

  @NonNull
  public static UnderMaintenanceIntBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnderMaintenanceIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnderMaintenanceIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, like the one-argument inflate above.
    return (UnderMaintenanceIntBinding)ViewDataBinding.inflateInternal(inflater, R.layout.under_maintenance_int, null, false, component);
  }

  @Deprecated
  @NonNull
  public static UnderMaintenanceIntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UnderMaintenanceIntBinding)ViewDataBinding.inflateInternal(inflater, R.layout.under_maintenance_int, root, attachToRoot, component);
  }
}
