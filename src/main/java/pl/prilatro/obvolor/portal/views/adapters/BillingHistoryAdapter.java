/*
 * Shows subscription payments in a RecyclerView, collapsed to the first three rows with a trailing
 * toggle row once there are more than three. getItemCount, getItemViewType and
 * positionIsShowAllOrLess all derive the layout from the payment list size and the showAll flag.
 * Clicking the toggle row flips showAll and redraws everything. Payment rows show the date, the
 * price, a paid or failed status, and a payment method icon chosen by gateway.
 */
package pl.prilatro.obvolor.portal.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.SubscriptionPayment;
import pl.prilatro.obvolor.portal.utils.Strings;

@EBean
public class BillingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int HISTORY_ITEM_TYPE = 0;
    public static final int SHOW_ALL_OR_LESS_TYPE = 1;
    /**
     * Rows shown while collapsed; the toggle row appears only when the list is longer than this.
     */
    public static final int SHOWING_LIMIT = 3;

    @Bean public Strings strings;
    @RootContext public Activity activity;

    /**
     * setBillingHistory swaps this reference without notifying the adapter.
     */
    public List<SubscriptionPayment> billingHistory = new ArrayList<>();
    public boolean showAll = false;

    @Override
    public int getItemCount() {
        // With 5 payments, collapsed gives 3 rows plus the toggle, 4 in all, and expanded gives 5
        // plus the toggle, 6. With 2 payments the count is just 2, with no toggle.
        int count = showAll ? billingHistory.size() : Math.min(billingHistory.size(), SHOWING_LIMIT);
        if (hasShowAllOrLessButton()) {
            count++;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are classified by getItemViewType, which checks for the toggle first.
        switch (getItemViewType(position)) {
            case HISTORY_ITEM_TYPE: {
                HistoryItemViewHolder hivh = (HistoryItemViewHolder) holder;
                // History rows always come before the toggle, so the position indexes straight
                // into the list.
                SubscriptionPayment payment = billingHistory.get(position);
                hivh.bind(payment);
                break;
            }
            case SHOW_ALL_OR_LESS_TYPE:
                ShowAllOrLessViewHolder sa = (ShowAllOrLessViewHolder) holder;
                sa.bind(showAll);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the toggle gets the history layout.
        if (viewType != SHOW_ALL_OR_LESS_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billing_history_item, parent, false);
            return new HistoryItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_or_less, parent, false);
            return new ShowAllOrLessViewHolder(view);
        }
    }

    public final boolean positionIsShowAllOrLess(int position) {
        if (!hasShowAllOrLessButton()) {
            return false;
        } else if (showAll) {
            return position == billingHistory.size();
        } else {
            return position == SHOWING_LIMIT;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return positionIsShowAllOrLess(position) ? SHOW_ALL_OR_LESS_TYPE : HISTORY_ITEM_TYPE;
    }

    public final boolean hasShowAllOrLessButton() {
        return billingHistory.size() > SHOWING_LIMIT;
    }

    public void setBillingHistory(List<SubscriptionPayment> billingHistory) {
        this.billingHistory = billingHistory;
    }

    public class HistoryItemViewHolder extends RecyclerView.ViewHolder{

        public final TextView paymentDate;
        public final TextView paymentPrice;
        public final TextView paymentStatus;
        public final View paymentMethodMastercard;
        public final View paymentMethodPaypal;

        public final String paymentStatusPaidString;
        public final String paymentStatusFailedString;
        public final int paymentStatusPaidColor;
        public final int paymentStatusFailedColor;

        public HistoryItemViewHolder(View itemView) {
            super(itemView);
            // Status strings and colours are resolved once per holder, not on every bind.
            paymentStatusPaidString = itemView.getContext().getString(R.string.payment_status_paid);
            paymentStatusFailedString = itemView.getContext().getString(R.string.payment_status_failed);
            //noinspection deprecation
            paymentStatusPaidColor = itemView.getContext().getResources().getColor(R.color.payment_status_paid);
            //noinspection deprecation
            paymentStatusFailedColor = itemView.getContext().getResources().getColor(R.color.payment_status_failed);

            paymentDate = (TextView) itemView.findViewById(R.id.payment_date);
            paymentPrice = (TextView) itemView.findViewById(R.id.payment_price);
            paymentStatus = (TextView) itemView.findViewById(R.id.payment_status);
            paymentMethodMastercard = itemView.findViewById(R.id.payment_method_mastercard);
            paymentMethodPaypal = itemView.findViewById(R.id.payment_method_paypal);
        }

        public void bind(SubscriptionPayment payment) {
            paymentDate.setText(strings.paymentDateFormat(payment.getRecivedDate()));

            // Amount is in hundredths, so 1999 becomes 19.99 before formatting.
            float price = payment.getAmount().intValue() / 100f;
            paymentPrice.setText(paymentPrice.getContext().getString(R.string.price_format, price));

            // Only the state POSTED counts as paid; any other state, including null, shows the
            // failed text and colour.
            paymentStatus.setText("POSTED".equals(payment.getState())
                    ? paymentStatusPaidString
                    : paymentStatusFailedString);
            paymentStatus.setTextColor("POSTED".equals(payment.getState())
                    ? paymentStatusPaidColor
                    : paymentStatusFailedColor);

            // The gateway picks which single method icon is visible, and an unknown gateway hides
            // both. Every branch sets both views because holders are recycled.
            if ("Swedbank".equals(payment.getPaymentGateway())) {
                paymentMethodMastercard.setVisibility(View.VISIBLE);
                paymentMethodPaypal.setVisibility(View.GONE);
            } else if ("Paypal".equals(payment.getPaymentGateway())) {
                paymentMethodMastercard.setVisibility(View.GONE);
                paymentMethodPaypal.setVisibility(View.VISIBLE);
            } else {
                paymentMethodMastercard.setVisibility(View.GONE);
                paymentMethodPaypal.setVisibility(View.GONE);
            }
        }
    }

    public class ShowAllOrLessViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final String showAllString;
        public final String showLessString;

        public ShowAllOrLessViewHolder(View itemView) {
            super(itemView);
            showAllString = itemView.getContext().getString(R.string.show_all);
            showLessString = itemView.getContext().getString(R.string.show_less);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Flipping the flag changes both the item count and the toggle position, so the whole
            // set is redrawn rather than single rows.
            showAll = !showAll;
            notifyDataSetChanged();
        }

        /**
         * The toggle reads "show less" while expanded and "show all" while collapsed.
         */
        public void bind(boolean showAllOrLess) {
            ((TextView) itemView).setText(showAllOrLess ? showLessString : showAllString);
        }
    }
}
