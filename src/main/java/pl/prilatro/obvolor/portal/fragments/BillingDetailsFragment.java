/*
 * Shows the account's plan name, next billing date and payment history. After the views are bound,
 * setup() starts two client requests; their results update views on the main thread, and errors go
 * to ErrorManager. The subscriptions are cleared when the view is destroyed and disposed when the
 * fragment is destroyed. The menu icon is hidden on resume and shown again on destroy, and every
 * start reports an analytics view.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.models.BillingDetails;
import pl.prilatro.obvolor.portal.models.BillingDetailsProduct;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.views.adapters.BillingHistoryAdapter;

@EFragment(R.layout.billing_details)
public class BillingDetailsFragment extends BaseFragment {

    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);
    @ViewById(R.id.plan_name)
    public TextView planName;

    @ViewById(R.id.plan_price)
    public TextView planPrice;

    @ViewById(R.id.next_billing_date)
    public TextView nextBillingDate;

    @ViewById(R.id.next_billing_date_label)
    public TextView nextBillingDateLabel;

    @ViewById(R.id.billing_history)
    public RecyclerView billingHistory;

    @Bean
    public IxdaDorClient client;

    @Bean
    public BillingHistoryAdapter adapter;

    @Bean
    public Strings strings;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public EventBus bus;

    /**
     * clear() in onDestroyView leaves the container reusable for a later view, while dispose() in
     * onDestroy ends it for good.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();

    @Click(R.id.close_button)
    public void onCloseButtonClick() {
        back();
    }

    @AfterViews
    public void setup() {
        billingHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        billingHistory.setAdapter(adapter);

        // Both subscriptions are held in disposable and cleared in onDestroyView. Results are
        // observed on the main thread because they touch views. The plan name stays hidden without
        // products, and the date and its label stay hidden without a subscription date.
        disposable.add(client.getBilling().observeOn(AndroidSchedulers.mainThread()).subscribe((billingDetails) -> {
            if (billingDetails.getProducts() != null && !billingDetails.getProducts().isEmpty()) {
                planName.setVisibility(View.VISIBLE);
                planName.setText(getProductNameToShow(billingDetails));
            }

            if (billingDetails.getSubscription() != null && billingDetails.getSubscription().getNextBillingDate() != null) {
                nextBillingDate.setText(strings.paymentDateFormat(billingDetails.getSubscription().getNextBillingDate()));
                nextBillingDate.setVisibility(View.VISIBLE);
                nextBillingDateLabel.setVisibility(View.VISIBLE);
            }
        }, (e) -> {
            errorManager.onError(this, e);
        }));

        disposable.add(client.getSubscriptionPayments().observeOn(AndroidSchedulers.mainThread()).subscribe((billingHistory) -> {
            adapter.setBillingHistory(billingHistory);
            adapter.notifyDataSetChanged();
        }, (e) -> {
            errorManager.onError(this, e);
        }));
    }

    /**
     * Returns the name of the first product whose id is not "TVODS"; for [TVODS, X] it returns X's
     * name, and if every product is TVODS it returns an empty string. The products list must be
     * non-null, which setup() checks before calling.
     */
    public final String getProductNameToShow(BillingDetails billingDetails) {
        for (BillingDetailsProduct product : billingDetails.getProducts()) {
            if (!product.getProductId().equals("TVODS")) {
                return product.getProductName();
            }
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Shows the menu icon again, undoing the hide posted in onResume.
        bus.post(new NavigationFragment.HideMenuIconEvent(false));
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.post(new NavigationFragment.HideMenuIconEvent(true));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported on every start, so returning to this screen logs the view again.
        eventLogger.getValue().report("PAYMENT_DETAILS", ReportViewType.MY_ACCOUNT, null, null);
    }
}
