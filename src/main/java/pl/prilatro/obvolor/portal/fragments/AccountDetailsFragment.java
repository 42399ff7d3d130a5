/*
 * Shows the cached subscriber's email and phone and lets the user close the screen or open the
 * forget-me dialog. While resumed it posts an event that hides the navigation menu icon, and
 * onDestroy posts the event that shows it again. onStart reports a view event to analytics. The
 * subclass injects the bus, cache and binding, then calls setup once the views exist.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.TextUtils;
import android.view.View;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.BindingObject;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.databinding.AccountDetailsFragmentBinding;
import pl.prilatro.obvolor.portal.managers.OfflineCache;
import pl.prilatro.obvolor.portal.utils.EventBus;

@DataBound
@EFragment(R.layout.account_details_fragment)
public class AccountDetailsFragment extends BaseFragment {

    @BindingObject public AccountDetailsFragmentBinding binding;

    @Bean public OfflineCache offlineCache;

    @Bean public EventBus bus;

    /**
     * Koin resolves the logger lazily, on the first getValue in onStart.
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);


    @Override
    public void onDestroy() {

        // Restores the menu icon hidden in onResume, before the base class tears down.
        bus.post(new NavigationFragment.HideMenuIconEvent(false));

        super.onDestroy();
    }

    @Click(R.id.forget_me)
    public void onForgetMeClick() {

        // The dialog goes through the parent fragment manager rather than this fragment's own, so
        // the back() call right after does not take the dialog with it.
        new ForgetMeDialogFragment().show(getParentFragmentManager(), null);

        back();
    }

    @Override
    public void onResume() {

        super.onResume();

        bus.post(new NavigationFragment.HideMenuIconEvent(true));
    }

    @Override
    public void onStart() {

        super.onStart();

        // Sends the "MY_PLAN" key with the MY_ACCOUNT view type, and null for the two remaining
        // arguments.
        eventLogger.getValue().report("MY_PLAN", ReportViewType.MY_ACCOUNT, null, null);
    }

    @Click(R.id.close_button)
    public void onCloseButtonClick() {

        back();
    }

    @AfterViews
    public void setup() {

        SubscriberDetail subscriberDetail = offlineCache.getSubscriber();

        // With no cached subscriber, the email and phone rows keep their layout defaults.
        if (subscriberDetail == null) {

            return;
        }

        showSubscriberData(subscriberDetail.getEmail(), subscriberDetail.getPhone());
    }

    /**
     * Each value is shown or hidden together with its title. TextUtils.isEmpty treats null and ""
     * alike, so a phone of "" hides both phone and phoneTitle.
     */
    public final void showSubscriberData(String subscriberEmail, String subscriberPhone) {

        if (!TextUtils.isEmpty(subscriberEmail)) {
            binding.email.setText(subscriberEmail);
            binding.email.setVisibility(View.VISIBLE);
            binding.emailTitle.setVisibility(View.VISIBLE);
        } else {
            binding.email.setVisibility(View.GONE);
            binding.emailTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(subscriberPhone)) {
            binding.phone.setText(subscriberPhone);
            binding.phone.setVisibility(View.VISIBLE);
            binding.phoneTitle.setVisibility(View.VISIBLE);
        } else {
            binding.phone.setVisibility(View.GONE);
            binding.phoneTitle.setVisibility(View.GONE);

        }

    }
}
