/*
 * Holds typed references to the views of one billing history row, so callers avoid repeated
 * lookups. A caller either inflates the billing_history_item layout through an inflate overload,
 * which ends in bind, or passes an already inflated root to bind directly. bind looks up seven
 * child views by ID and builds the holder from them. getRoot returns the ConstraintLayout the row
 * was bound from. If any required ID is absent, bind throws rather than return a partly filled
 * holder.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

public final class BillingHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final FrameLayout paymentMethod;

  @NonNull
  public final LinearLayout paymentMethodMastercard;

  @NonNull
  public final AppCompatImageView paymentMethodPaypal;

  @NonNull
  public final TextView paymentPrice;

  @NonNull
  public final Guideline paymentStart;

  @NonNull
  public final TextView paymentStatus;

  public BillingHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentDate, @NonNull FrameLayout paymentMethod,
      @NonNull LinearLayout paymentMethodMastercard,
      @NonNull AppCompatImageView paymentMethodPaypal, @NonNull TextView paymentPrice,
      @NonNull Guideline paymentStart, @NonNull TextView paymentStatus) {
    this.rootView = rootView;
    this.paymentDate = paymentDate;
    this.paymentMethod = paymentMethod;
    this.paymentMethodMastercard = paymentMethodMastercard;
    this.paymentMethodPaypal = paymentMethodPaypal;
    this.paymentPrice = paymentPrice;
    this.paymentStart = paymentStart;
    this.paymentStatus = paymentStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container and stays
    // detached. Use the three-argument overload when the row goes into a list or group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The parent's layout
    // params are still applied, but the view is added only after inflation by the explicit addView
    // below. The same root then goes through bind.
    View root = inflater.inflate(R.layout.billing_history_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingHistoryItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it names the missing view
    // for the error message.
    int id;
    // Each lookup leaves this labeled block on its first null. The lookups run in a fixed order,
    // so only the first missing ID is reported even when several are absent.
    missingId: {
      id = R.id.payment_date;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.payment_method;
      FrameLayout paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_method_mastercard;
      LinearLayout paymentMethodMastercard = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodMastercard == null) {
        break missingId;
      }

      id = R.id.payment_method_paypal;
      AppCompatImageView paymentMethodPaypal = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodPaypal == null) {
        break missingId;
      }

      id = R.id.payment_price;
      TextView paymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPrice == null) {
        break missingId;
      }

      id = R.id.payment_start;
      Guideline paymentStart = ViewBindings.findChildViewById(rootView, id);
      if (paymentStart == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with a ClassCastException.
      return new BillingHistoryItemBinding((ConstraintLayout) rootView, paymentDate, paymentMethod,
          paymentMethodMastercard, paymentMethodPaypal, paymentPrice, paymentStart, paymentStatus);
    }
    // getResourceName turns the numeric ID into its resource name. For example, a row lacking
    // payment_price is reported by that name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
