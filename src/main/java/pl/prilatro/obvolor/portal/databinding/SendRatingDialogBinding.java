/*
 * Declares the data-binding contract for the send_rating_dialog layout, which has a divider,
 * overall-rating and rate-it texts, a rating bar, a constraint Group and a progress bar. The class
 * declares no bindable variables. The inflate and bind overloads all route through ViewDataBinding
 * with R.layout.send_rating_dialog, and the overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.AllTouchNotifyingSimpleRatingView;

public abstract class SendRatingDialogBinding extends ViewDataBinding {
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView overallRating;

  @NonNull
  public final TextView rateIt;

  /**
   * This rating view type lives in the app's views package rather than in a platform widget.
   */
  @NonNull
  public final AllTouchNotifyingSimpleRatingView ratingBar;

  /**
   * ratingGroup is a ConstraintLayout Group, so its visibility is applied to every view it
   * references.
   */
  @NonNull
  public final Group ratingGroup;

  @NonNull
  public final ProgressBar ratingProgress;

  /**
   * The constructor only stores the already-located views. Finding them is left to whoever calls
   * it with the mapped bindings.
   */
  public SendRatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, TextView overallRating, TextView rateIt,
      AllTouchNotifyingSimpleRatingView ratingBar, Group ratingGroup, ProgressBar ratingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLine = dividerLine;
    this.overallRating = overallRating;
    this.rateIt = rateIt;
    this.ratingBar = ratingBar;
    this.ratingGroup = ratingGroup;
    this.ratingProgress = ratingProgress;
  }

  @NonNull
  public static SendRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SendRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means that no layout params come from a parent.
    return ViewDataBinding.<SendRatingDialogBinding>inflateInternal(inflater, R.layout.send_rating_dialog, null, false, component);
  }

  @NonNull
  public static SendRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SendRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendRatingDialogBinding>inflateInternal(inflater, R.layout.send_rating_dialog, root, attachToRoot, component);
  }

  public static SendRatingDialogBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SendRatingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding created for R.layout.send_rating_dialog is a
    // SendRatingDialogBinding.
    return (SendRatingDialogBinding)bind(component, view, R.layout.send_rating_dialog);
  }
}
