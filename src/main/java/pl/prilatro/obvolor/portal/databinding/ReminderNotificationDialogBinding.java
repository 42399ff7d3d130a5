/*
 * Declares the reminder dialog's views for data binding and offers the ways to obtain them. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and both bind
 * overloads end in ViewDataBinding.bind. In each case the data-binding library builds the concrete
 * subclass, and this package has two, one per layout variant. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component as a plain
 * Object.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for the reminder_notification_dialog layout: a title, a description and a close button. It declares no variables.
 */
public abstract class ReminderNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Stores the views that a subclass has already cast out of its bindings array; both subclasses
   * pass 0 observed fields.
   */
  public ReminderNotificationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton closeButton, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static ReminderNotificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReminderNotificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the dialog view comes
    // back detached.
    return ViewDataBinding.<ReminderNotificationDialogBinding>inflateInternal(inflater, R.layout.reminder_notification_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ReminderNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ReminderNotificationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view gets no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<ReminderNotificationDialogBinding>inflateInternal(inflater, R.layout.reminder_notification_dialog, null, false, component);
  }

  public static ReminderNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ReminderNotificationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from reminder_notification_dialog, because
    // the layout id decides which binding class is built.
    return (ReminderNotificationDialogBinding)bind(component, view, R.layout.reminder_notification_dialog);
  }
}
