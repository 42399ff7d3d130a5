/*
 * Shows the subscriber's current and upcoming plans. Once views are bound, setup requests postpaid
 * and provisioning payments. On the main thread, findCurrentPlan sorts confirmed order items
 * around the present instant, and showSubscriberData writes email, phone and plan text into the
 * views. The request is held in a CompositeDisposable that is cleared with the view and disposed
 * with the fragment. onResume and onDestroy post events that hide and then show the navigation
 * menu icon.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.common.collect.ImmutableList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.koin.java.KoinJavaComponent;
import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.OrderItem;
import pl.prilatro.obvolor.portal.models.OrderItemList;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EFragment(R.layout.my_plan)
@DataBound
public class MyPlanFragment extends BaseFragment {

    public static final String PAYMENT_POSTPAID = "POSTPAID";
    public static final String PAYMENT_PROVISIONING = "PROVISIONING";
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Resolved through Koin on the first getValue call, which happens in onStart.
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public OfflineCache offlineCache;

    @Bean
    public ErrorManager errorManager;

    @ViewById(R.id.current_plan_name)
    public TextView currentPlanNameView;

    @ViewById(R.id.future_plan_name)
    public TextView futurePlanNameView;

    @ViewById(R.id.subscription_email)
    public TextView subscriptionEmail;

    @ViewById(R.id.subscription_phone)
    public TextView subscriptionPhone;

    @Override
    public void onStart() {
        super.onStart();
        eventLogger.getValue().report("MY_PLAN", ReportViewType.MY_ACCOUNT, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.post(new NavigationFragment.HideMenuIconEvent(true));
    }

    @Override
    public void onDestroyView() {
        // clear cancels the request but keeps the container usable, so a recreated view can
        // subscribe again through setup.
        disposable.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Shows the menu icon again after onResume hid it.
        bus.post(new NavigationFragment.HideMenuIconEvent(false));
        disposable.dispose();
        super.onDestroy();
    }

    @AfterViews
    public void setup() {
        // Both payment types go in one request. Results are delivered on the main thread because
        // the callbacks touch views, and failures are passed to ErrorManager with this fragment.
        disposable.add(client.getPayments(ImmutableList.of(PAYMENT_POSTPAID, PAYMENT_PROVISIONING))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::findCurrentPlan, error -> errorManager.onError(this, error)));
    }

    public final void findCurrentPlan(OrderItemList orderItemList) {
        List<OrderItem> items = orderItemList.getItems();
        Instant current = TimeProvider.instance.instantNow();
        List<OrderItem> currentItems = new ArrayList<>();
        List<OrderItem> futureItems = new ArrayList<>();
        for (OrderItem item : items) {
            // Only items with status CONFIRMED are sorted. All others are dropped.
            if(item.getStatus().equals("CONFIRMED")) {
                // An item is current when since is before now and till, if present, is after now.
                // With now at 10:00: since 09:00 till 11:00 is current, since 09:00 with no till
                // is current, since 12:00 is future, and since 09:00 till 09:30 lands in neither
                // list.
                boolean inPast = item.getTill() != null && item.getSince().isBefore(current) && item.getTill().isAfter(current);
                boolean noDate = item.getTill() == null && item.getSince().isBefore(current);
                if (inPast || noDate) {
                    currentItems.add(item);
                } else if (item.getSince().isAfter(current)) {
                    futureItems.add(item);
                }
            }
        }

        // Email and phone come from the offline cache, not from the payments response.
        SubscriberDetail subscriber = offlineCache.getSubscriber();
        showSubscriberData(subscriber.getEmail(), subscriber.getPhone(), currentItems, futureItems);
    }

    public final void showSubscriberData(String email, String phone, List<OrderItem> currentItems, List<OrderItem> futureItems) {
        subscriptionEmail.setText(email);

        // A null or empty phone hides the row instead of showing a formatted blank.
        if (!TextUtils.isEmpty(phone)) {
            subscriptionPhone.setText(ResProvider.INSTANCE.getString(R.string.phone, phone));
        } else {
            subscriptionPhone.setVisibility(View.GONE);
        }

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd.MM.yyyy");

        // With no current items, the view keeps whatever text the layout gives it.
        if(currentItems.size() > 0){

            StringBuilder stringBuilder = new StringBuilder();
            for (OrderItem item : currentItems) {
                // Items with an end date are formatted with plan_details_till, the title and the
                // local date, for example 31.12.2024. Open-ended items get the bare title followed
                // by a newline.
                if (item.getTill() != null) {
                    ZonedDateTime zdt = TimeProvider.instance.toLocal(item.getTill());
                    stringBuilder.append(ResProvider.INSTANCE.getString(R.string.plan_details_till, item.getProduct().getTitle(), dtf.format(zdt)));
                } else {
                    stringBuilder.append(item.getProduct().getTitle()).append("\n");
                }
            }

            currentPlanNameView.setText(stringBuilder.toString());
        }

        if(futureItems.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (OrderItem item : futureItems) {
                if (item.getSince() != null) {
                    ZonedDateTime zdt = TimeProvider.instance.toLocal(item.getSince());
                    stringBuilder.append(ResProvider.INSTANCE.getString(R.string.plan_details_from, item.getProduct().getTitle(), dtf.format(zdt)));
                } else {
                    stringBuilder.append(item.getProduct().getTitle()).append("\n");
                }
            }

            // All future entries are joined and passed as a single argument to future_plan_name.
            futurePlanNameView.setText(ResProvider.INSTANCE.getString(R.string.future_plan_name, stringBuilder));
        }
    }

    @Click(R.id.close_button)
    public void onCloseButtonClick() {
        back();
    }
}
