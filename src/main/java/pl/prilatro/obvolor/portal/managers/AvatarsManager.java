/*
 * Loads the list of profile avatars from the client and reports progress on the EventBus. load
 * sets the loading flag, posts Changed and starts the request. The result arrives on the main
 * thread: onSuccess replaces the list and posts Changed and then DataUpdated, while onFailed
 * clears the flag and passes the error to ErrorManager.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import pl.draribex.foapp.domain.model.ProfileAvatar;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EBean
public class AvatarsManager {
    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public ErrorManager errorManager;

    /**
     * Always the same list object; getAvatars returns it directly, so holders of it see later
     * replacements.
     */
    public final List<ProfileAvatar> avatars = new ArrayList<>();
    public boolean loading;

    public List<ProfileAvatar> getAvatars() {
        return this.avatars;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public void load() {
        // Ignores calls while a request runs, so each instance has at most one request in flight.
        if (this.loading) return;
        this.loading = true;
        notifyChanged();

        loadInBkg();
    }

    public void loadInBkg() {
        client.getAvatars()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onFailed);
    }

    @UiThread
    public void onSuccess(List<ProfileAvatar> resp) {
        // A null response leaves the list empty rather than keeping the old avatars.
        this.avatars.clear();
        if (resp != null) {
            this.avatars.addAll(resp);
        }
        this.loading = false;
        notifyChanged();

        bus.post(new DataUpdated());
    }

    public final void onFailed(final Throwable exception) {
        this.loading = false;
        notifyChanged();

        errorManager.onError(this, exception);
    }

    public final void notifyChanged() {
        this.bus.post(new Changed());
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public class Changed {
    }

    @SuppressWarnings("InnerClassMayBeStatic")
    public class DataUpdated {
    }

}
