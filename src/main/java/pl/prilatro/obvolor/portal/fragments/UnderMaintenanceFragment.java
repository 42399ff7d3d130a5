/*
 * Shows a maintenance screen whose retry button asks the API for its info, with a spinner visible
 * while the request runs. A reply clears the maintenance flag and calls initializeIfNeeded on the
 * app state controller, while a failure hides the spinner and goes to the error manager.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.AppStateController;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;

@SuppressWarnings("unused")
@EFragment(R.layout.under_maintenance)
public class UnderMaintenanceFragment extends BaseFragment {

    @Bean
    public IxdaDorClient client;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public AppStateController appStateController;

    @ViewById
    public View loading;

    @AfterViews
    public void setup() {
        // The spinner starts hidden each time the view is built.
        loading.setVisibility(View.GONE);
    }

    @Click
    public void retry() {
        // A visible spinner means a request is already in flight, so repeated taps do not start a
        // second one.
        if (loading.getVisibility() == View.VISIBLE) {
            return;
        }
        loading.setVisibility(View.VISIBLE);
        retryBkg();
    }

    public void retryBkg() {
        // Only completion matters here: the info payload is discarded, and both outcomes are
        // observed on the main thread.
        client.getApiInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement()
                .subscribe(this::onSuccess, this::onError);
    }

    @UiThread
    public void onSuccess() {
        // The reply can arrive after onDestroyView has cleared the view, hence the null check.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        // The flag is cleared before initializeIfNeeded runs.
        appStateController.setUnderMaintenance(false);

        appStateController.initializeIfNeeded();
    }

    @UiThread
    public void onError(Throwable error) {
        // The same null guard applies here, because a failure can also arrive after the view is
        // gone.
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        errorManager.onError(this, error);
    }

}
