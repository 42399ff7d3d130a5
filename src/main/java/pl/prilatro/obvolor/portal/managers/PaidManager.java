/*
 * Keeps the set of items the logged-in user has paid for, reloading it on login changes and after
 * a successful rental and posting Changed when the set changes. Each reload bumps requestId, and
 * results carrying an older id are dropped, so only the newest request updates the set. A failed
 * reload sets error, after which isPaid starts another load. checkNewPaidProducts separately
 * compares a response header value with the last one seen.
 */
package pl.prilatro.obvolor.portal.managers;

import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.greenrobot.eventbus.Subscribe;
import org.threeten.bp.Instant;

import pl.draribex.foapp.data.source.ixdador.helper.HeaderHelper;
import pl.prilatro.obvolor.portal.fragments.rent.RentConfirmationFragment;
import pl.prilatro.obvolor.portal.models.payment.AvailableItem;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils;
import pl.prilatro.obvolor.portal.utils.ext.PaidExtKt;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class PaidManager {

    public static final String TAG = "PaidManager";

    /**
     * Carries no data, so listeners must query isPaid or getTvodAvailability again.
     */
    public class Changed {}

    @Bean
    public EventBus bus;
    @Bean
    public IxdaDorClient client;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public LoginManager loginManager;

    public final Set<AvailableItem> paidItems = new HashSet<>();
    public boolean loading;
    public boolean error;
    /**
     * Id of the newest request. clear also bumps it, so a reply still in flight at logout is
     * ignored.
     */
    public long requestId;
    public String lastCheckApiModifiedAt = "";

    public Single<Boolean> checkNewPaidProducts() {
        return client.headAvailableProducts()
                .map(response -> {
                    String currApiModifiedAt = HeaderHelper.INSTANCE.extractApiModifiedAt(response);
                    Timber.d("checkNewPaidProducts() currApiModifiedAt = %s", currApiModifiedAt);

                    // Example: with "A" stored, header "B" gives true and stores "B", and "A"
                    // again gives false and keeps "A". An empty header always gives true.
                    boolean zeroLenOrDiffers = currApiModifiedAt.equals("") ||
                            !currApiModifiedAt.equals(lastCheckApiModifiedAt);

                    if (zeroLenOrDiffers) {
                        if (currApiModifiedAt.equals(""))
                            Timber.d("checkNewPaidProducts() currApiModifiedAt is empty");
                        return new Pair<Boolean, String>(true, currApiModifiedAt);
                    } else {
                        return new Pair<Boolean, String>(false, null);
                    }
                })
                .doOnSuccess(pair -> {
                    // The stored value changes only when the Single is subscribed, succeeds and
                    // reports true.
                    if (pair.first)
                        lastCheckApiModifiedAt = pair.second;
                })
                .map(pair -> pair.first);
    }

    public final void clear() {
        ++requestId;
        // Checked before clearing, so listeners hear nothing when the set was already empty.
        boolean notify = !paidItems.isEmpty();
        paidItems.clear();
        if (notify) {
            notifyChanged();
        }
    }

    public boolean isPaid(int itemId) {
        // After a failed load, a lookup by a logged-in user retries the load, but it still answers
        // from the current, possibly empty set.
        if (error && loginManager.isLoggedIn()) {
            reloadEasy();
        }
        return PaidExtKt.containsId(paidItems, itemId);
    }

    @Nullable
    public Instant getTvodAvailability(int itemId){
        return PaidExtKt.getAvailableTill(paidItems, itemId);
    }

    public final void notifyChanged() {
        bus.post(new Changed());
    }

    @Subscribe
    public void onEvent(LoginManager.LoginStatusChanged event) {
        update();
    }

    @UiThread
    public void onError(long requestId, Throwable throwable){
        // Example: two reloads use ids 1 and 2, and a late reply for 1 is ignored here.
        if (this.requestId != requestId) {
            // drop a stale result
            return;
        }
        // The paid set is left as it was; only the flags change.
        error = true;
        loading = false;
        errorManager.onError(this, throwable);
    }

    @UiThread
    public void onSuccess(long requestId, List<AvailableItem> availableItems){
        if (this.requestId != requestId) {
            // drop a stale result
            return;
        }
        error = false;
        loading = false;
        // Clearing before adding replaces the whole set, so items the server no longer returns
        // disappear.
        paidItems.clear();
        paidItems.addAll(availableItems);
        notifyChanged();
    }

    @AfterInject
    public void setup(){
        CrashlyticsUtils.log(Log.INFO, TAG, "setup()");
        // Subscribes to login and rental events, then loads once for the current login state.
        bus.register(this);
        update();
    }

    @Background
    public void reloadInBkg(long requestId){
        // Replies are moved to the main thread before onSuccess or onError touch the shared
        // fields.
        client.getAvailableItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> onSuccess(requestId, list),
                        error -> 	onError(requestId, error));
    }

    public void reload(){
        // Logs the id that the pre-increment below is about to store.
        CrashlyticsUtils.log(Log.INFO, TAG, "reload() requestId=" + (requestId + 1));
        loading = true;
        // The new id goes into both the field and the request, so only this request's reply passes
        // the id check.
        reloadInBkg(++requestId);
    }

    public final void reloadEasy() {
        // Stops repeated isPaid calls from firing overlapping reloads.
        if (loading) {
            return;
        }
        reload();
    }

    public void update() {
        CrashlyticsUtils.log(Log.INFO, TAG, "update()");
        // A logged-out user gets an empty set without any request to the server.
        if (loginManager.isLoggedIn()) {
            reload();
        } else {
            clear();
        }
    }

    @Subscribe
    public void onSuccessfulRentEvent(RentConfirmationFragment.SuccessfulRentEvent event) {
        reload();
    }

}
