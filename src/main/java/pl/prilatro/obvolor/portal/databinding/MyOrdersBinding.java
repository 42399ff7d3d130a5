/*
 * Abstract data-binding base for the my_orders layout. It holds final references to fourteen
 * views: the orders RecyclerView, the close button, text labels, separators, and the guidelines
 * and barrier that position them. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to the Object-typed overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.my_orders, and the data
 * binding library's mapper picks the concrete subclass for that layout id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the my_orders layout: the order history list under its column labels. It declares no variables.
 */
public abstract class MyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final View billingHistoryBottomSeparator;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * The guidelines and the barrier draw nothing and only constrain where other views sit. They are
   * fields here because they carry ids in the layout.
   */
  @NonNull
  public final Guideline formOuterEnd;

  @NonNull
  public final Guideline formOuterStart;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView myLabel;

  /**
   * Nothing in this class sets an adapter or a layout manager on the list.
   */
  @NonNull
  public final RecyclerView orders;

  @NonNull
  public final Guideline priceStartGuideline;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Guideline titleStart;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView validLabel;

  public MyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount, View billingHistoryBottomSeparator, AppCompatImageView closeButton, Guideline formOuterEnd, Guideline formOuterStart, Barrier headerBarrier, TextView label, TextView myLabel, RecyclerView orders, Guideline priceStartGuideline, TextView titleLabel, Guideline titleStart, View topSeparator, TextView totalLabel, TextView validLabel) {
    // _localFieldCount tells the base how many observable fields to track. Every view argument is
    // stored as it is, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingHistoryBottomSeparator = billingHistoryBottomSeparator;
    this.closeButton = closeButton;
    this.formOuterEnd = formOuterEnd;
    this.formOuterStart = formOuterStart;
    this.headerBarrier = headerBarrier;
    this.label = label;
    this.myLabel = myLabel;
    this.orders = orders;
    this.priceStartGuideline = priceStartGuideline;
    this.titleLabel = titleLabel;
    this.titleStart = titleStart;
    this.topSeparator = topSeparator;
    this.totalLabel = totalLabel;
    this.validLabel = validLabel;
  }

  @NonNull
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root. The binding still belongs to the
    // layout's own root view.
    return ViewDataBinding.<MyOrdersBinding>inflateInternal(inflater, R.layout.my_orders, root, attachToRoot, component);
  }

  @NonNull
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters have no container to resolve against until the
    // view is added somewhere.
    return ViewDataBinding.<MyOrdersBinding>inflateInternal(inflater, R.layout.my_orders, null, false, component);
  }

  public static MyOrdersBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static MyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from my_orders, because the library resolves the
    // binding class by that layout id.
    return (MyOrdersBinding)bind(component, view, R.layout.my_orders);
  }
}
