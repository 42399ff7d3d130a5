/*
 * Loads settings items through IxdaDorClient and holds them in one shared list, posting a
 * ContentChanged event on the bus whenever the list or the loading flag changes, after which
 * listeners read getItems and isLoading. A fetch runs load, then loadBkg, then either
 * notifyContentChanged or onError.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EBean(scope = EBean.Scope.Singleton)
public class SettingsItemProvider {
    @Bean
    public EventBus bus;

    @Bean
    public IxdaDorClient client;

    @Bean
    public ErrorManager errorManager;

    public final List<SettingsItem> items = new ArrayList<>();
    public boolean loading;

    public List<SettingsItem> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public void load() {
        // Repeat calls are ignored while a fetch is in flight, so only one request runs at a time.
        if (loading)
            return;

        loading = true;

        notifyChanged();

        loadBkg();
    }

    @Background
    public void loadBkg() {
        // Results are moved to the main thread before either callback runs.
        client.getSettings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifyContentChanged, this::onError);

    }

    @UiThread
    public void notifyContentChanged(List<SettingsItem> items) {
        // The list is replaced rather than appended to, and it is the same list getItems returned,
        // so holders of it see the new contents.
        this.items.clear();
        this.items.addAll(items);
        this.loading = false;
        notifyChanged();
    }

    @UiThread
    public void onError(Throwable error) {
        loading = false;
        notifyChanged();
        errorManager.onError(this, error);
    }

    public final void notifyChanged() {
        bus.post(new ContentChanged());
    }

    public class ContentChanged {

    }
}
