/*
 * Shows the settings list in a RecyclerView and keeps it current through event-bus messages. setup
 * starts the item load once views are bound. onResume registers on the bus, optionally loads
 * subscriber details and refreshes; onPause unregisters. Each subscriber calls update, which
 * toggles the loading spinner and refreshes the adapter. As the adapter's listener, the fragment
 * answers item queries and routes clicks to main-activity screens or a logout confirmation.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.domain.interactor.analytics.LogoutEventUseCase;
import pl.draribex.foapp.domain.interactor.analytics.ReportPopupEventUseCase;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.OfflineManager;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.managers.SettingsItemProvider;
import pl.prilatro.obvolor.portal.managers.details.SubscriberDetailManager;
import pl.prilatro.obvolor.portal.models.PrivacyChangedMsg;
import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.ToastUtils;
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener;
import pl.prilatro.obvolor.portal.views.adapters.SettingsAdapter;

import timber.log.Timber;

@EFragment(R.layout.fragment_settings)
public class SettingsFragment
    extends BaseFragment
    implements SettingsAdapter.SettingsListener, InAppDestinationListener
{

    @Bean
    public ToastUtils toastUtils;
    @Bean
    public EventBus bus;
    @Bean
    public SubscriberDetailManager subscriberDetailManager;
    @Bean
    public LoginManager loginManager;
    @Bean
    public OfflineManager offlineManager;
    @Bean
    public SettingsItemProvider settingsItemProvider;
    @Bean
    public SettingsAdapter adapter;
    @Pref
    public PreferencesManager_ preferencesManager;

    /**
     * Resolved from Koin on the first getValue, which happens in onStart.
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);
    @ViewById
    public View loading;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Kept across recreation. When true, the next onResume skips the subscriber detail load once
     * and resets the flag to false.
     */
    @InstanceState
    public boolean skipNextDetailsLoad;
    public final Lazy<LogoutEventUseCase> logoutEventUseCase = KoinJavaComponent.inject(LogoutEventUseCase.class);

    @AfterViews
    @SuppressWarnings("ConstantConditions")
    public void setup()
    {
        // Runs once the views are bound. The list is vertical, the adapter calls back into this
        // fragment, and the provider load starts here; item changes are handled by the
        // ContentChanged subscriber below.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setSettingsListener(this);

        settingsItemProvider.load();
    }

    /**
     * Subscribers fire only between onResume and onPause, because that is when the fragment is
     * registered; each one just refreshes the spinner and list.
     */
    @Subscribe
    public void onEvent(SettingsItemProvider.ContentChanged event)
    {
        update();
    }

    @Subscribe
    public void onEvent(PrivacyChangedMsg event)
    {
        update();
    }

    /**
     * A login change also asks for the bottom navigation to be shown before refreshing.
     */
    @Subscribe
    public void onEvent(LoginManager.Changed event)
    {
        bus.post(new ProfilesFragment.ToggleBottomNavigationEvent(true));
        update();
    }

    @Override
    public void onPause()
    {
        // Unregisters before the superclass pause, so no event is handled once pausing begins.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        bus.register(this);
        Timber.d("settings frag, resume, skip load = %s", skipNextDetailsLoad);
        // Example: flag false and logged in loads details; flag false and logged out loads
        // nothing; flag true loads nothing and resets the flag for the next resume.
        if (!skipNextDetailsLoad)
        {
            if (loginManager.isLoggedIn())
            {
                subscriberDetailManager.load();
            }
        }
        else
        {
            skipNextDetailsLoad = false;
        }

        // Refreshes on every resume so provider changes made while paused, when no events were
        // received, are shown.
        update();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventLogger.getValue().report("MAIN", ReportViewType.SETTINGS, null, null);
    }

    public final void update()
    {
        // Uses the same loading rule the adapter sees through isLoadingSettings.
        loading.setVisibility(isLoadingSettings() ? View.VISIBLE : View.GONE);
        adapter.update();
    }

    @Override
    public List<SettingsItem> getSettingsItems()
    {
        return settingsItemProvider.getItems();
    }

    @Override
    public boolean isLoadingSettings()
    {
        // The spinner shows only while a load runs with no items yet. Example: loading with 3
        // cached items gives false, so the old items stay visible without a spinner.
        return settingsItemProvider.isLoading() && settingsItemProvider.getItems().isEmpty();
    }

    @Override
    public void appVersionClicked()
    {
        getMainActivity().showAbout();
    }

    @Override
    public void headerClicked()
    {
        back();
    }

    @StringRes(R.string.settings_languages)
    public String languagesString;

    @Override
    public void openLanguageDialog()
    {
        getMainActivity().showLanguages();
    }

    @Override
    public void login()
    {
        getMainActivity().showLogIn();
    }

    @Override
    public void logout()
    {
        // Logout happens only on a yes answer; no runs nothing here. The dialog is tied to the
        // view lifecycle, and the popup is reported under the LOGOUT_CONFIRMATION type.
        toastUtils.showYesNoDialog(getActivity(), getViewLifecycleOwner().getLifecycle(), R.string.logout_question, new ToastUtils.OnYesNoClickedListener()
        {
            @Override
            public void yes()
            {
                loginManager.logout();
            }
        }, false, ReportPopupEventUseCase.PopupType.LOGOUT_CONFIRMATION, "MAIN");
    }

    @Override
    public void openConsentsDialog()
    {
        getMainActivity().showConsents();
    }

    @Override
    public List<String> getInAppDestinations()
    {
        // Arrays.asList returns a fixed-size list, so callers cannot add destinations to it.
        return Arrays.asList("settings");
    }
}
