/*
 * Plain view binding for the billing details layout: it resolves fourteen required child views
 * under a FrameLayout root and exposes them, with the root, as final fields. Both inflate methods
 * end in bind, which looks the children up one by one and stops at the first missing one, throwing
 * NullPointerException with that view's resource name. The constructor only stores the references,
 * so it can also take views obtained some other way.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class BillingDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView billingHistory;

  @NonNull
  public final View billingHistoryBottomSeparator;

  @NonNull
  public final TextView billingHistoryLabel;

  @NonNull
  public final View billingHistoryTopSeparator;

  @NonNull
  public final TextView billingLabel;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView detailsLabel;

  @NonNull
  public final Guideline formOuterEnd;

  @NonNull
  public final Guideline formOuterStart;

  @NonNull
  public final TextView nextBillingDate;

  @NonNull
  public final TextView nextBillingDateLabel;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planPrice;

  @NonNull
  public final View topSeparator;

  /**
   * Arguments are assigned positionally, in the same order that bind looks them up, so callers
   * must keep this order.
   */
  public BillingDetailsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView billingHistory,
      @NonNull View billingHistoryBottomSeparator, @NonNull TextView billingHistoryLabel,
      @NonNull View billingHistoryTopSeparator, @NonNull TextView billingLabel,
      @NonNull AppCompatImageView closeButton, @NonNull TextView detailsLabel,
      @NonNull Guideline formOuterEnd, @NonNull Guideline formOuterStart,
      @NonNull TextView nextBillingDate, @NonNull TextView nextBillingDateLabel,
      @NonNull TextView planName, @NonNull TextView planPrice, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.billingHistory = billingHistory;
    this.billingHistoryBottomSeparator = billingHistoryBottomSeparator;
    this.billingHistoryLabel = billingHistoryLabel;
    this.billingHistoryTopSeparator = billingHistoryTopSeparator;
    this.billingLabel = billingLabel;
    this.closeButton = closeButton;
    this.detailsLabel = detailsLabel;
    this.formOuterEnd = formOuterEnd;
    this.formOuterStart = formOuterStart;
    this.nextBillingDate = nextBillingDate;
    this.nextBillingDateLabel = nextBillingDateLabel;
    this.planName = planName;
    this.planPrice = planPrice;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind received, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static BillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view.
   *
   * @param inflater the inflater
   * @param root the parent
   * @param attachToRoot whether to attach to the parent
   * @return the new instance of this view.
   */
  @NonNull
  public static BillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, but attachToRoot is false so inflate returns the
    // layout's own root rather than root; attaching is done below.
    View view = inflater.inflate(R.layout.billing_details, root, false);
    // root must be non-null here, since addView is called on it.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds a new instance of this view
   *
   * @param rootView the root view
   * @return the new instance of this view
   */
  @NonNull
  public static BillingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the identifier of the lookup in progress, so a break leaves it naming the
    // missing view; e.g. if every view up to close_button exists but details_label does not, the
    // exception names details_label.
    missingId: {
      id = R.id.billing_history;
      // findChildViewById is generic, so this assignment casts the found view; a view of another
      // type under this id throws ClassCastException.
      RecyclerView billingHistory = ViewBindings.findChildViewById(rootView, id);
      if (billingHistory == null) {
        break missingId;
      }

      id = R.id.billing_history_bottom_separator;
      View billingHistoryBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (billingHistoryBottomSeparator == null) {
        break missingId;
      }

      id = R.id.billing_history_label;
      TextView billingHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingHistoryLabel == null) {
        break missingId;
      }

      id = R.id.billing_history_top_separator;
      View billingHistoryTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (billingHistoryTopSeparator == null) {
        break missingId;
      }

      id = R.id.billing_label;
      TextView billingLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingLabel == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.details_label;
      TextView detailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsLabel == null) {
        break missingId;
      }

      id = R.id.form_outer_end;
      // Guidelines are required like visible views, so removing one from the layout makes bind
      // fail.
      Guideline formOuterEnd = ViewBindings.findChildViewById(rootView, id);
      if (formOuterEnd == null) {
        break missingId;
      }

      id = R.id.form_outer_start;
      Guideline formOuterStart = ViewBindings.findChildViewById(rootView, id);
      if (formOuterStart == null) {
        break missingId;
      }

      id = R.id.next_billing_date;
      TextView nextBillingDate = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDate == null) {
        break missingId;
      }

      id = R.id.next_billing_date_label;
      TextView nextBillingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextBillingDateLabel == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_price;
      TextView planPrice = ViewBindings.findChildViewById(rootView, id);
      if (planPrice == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new BillingDetailsBinding((FrameLayout) rootView, billingHistory,
          billingHistoryBottomSeparator, billingHistoryLabel, billingHistoryTopSeparator,
          billingLabel, closeButton, detailsLabel, formOuterEnd, formOuterStart, nextBillingDate,
          nextBillingDateLabel, planName, planPrice, topSeparator);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
