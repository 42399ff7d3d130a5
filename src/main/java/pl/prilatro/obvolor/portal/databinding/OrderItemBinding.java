/*
 * Holds the four text views of one order-history row under a ConstraintLayout root. inflate
 * creates the order_item layout without attaching it, optionally adds it to the parent, and passes
 * it to bind. bind looks up payment_price, payment_status, product_name and valid in that order.
 * The first one missing stops the lookup with a NullPointerException naming that id, so a returned
 * binding never holds a null view.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * Binding for order_item: one row of the order history.
 */
public final class OrderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentPrice;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView valid;

  public OrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView paymentPrice, @NonNull TextView paymentStatus, @NonNull TextView productName, @NonNull TextView valid) {
    this.rootView = rootView;
    this.paymentPrice = paymentPrice;
    this.paymentStatus = paymentStatus;
    this.productName = productName;
    this.valid = valid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that root is the row itself. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.order_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.payment_price;
      TextView paymentPrice = ViewBindings.findChildViewById(rootView, id);
      if (paymentPrice == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.valid;
      TextView valid = ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout.
      return new OrderItemBinding((ConstraintLayout) rootView, paymentPrice, paymentStatus, productName, valid);
    }
    // Resolves the numeric id to its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
