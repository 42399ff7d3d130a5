/*
 * Loads the current subscriber's details from the client with at most one request in flight, keeps
 * the last result and passes its roles to loginManager. load sets the loading flag and starts the
 * request in the background; onSuccess or onError clears the flag and posts a Changed event.
 */
package pl.prilatro.obvolor.portal.managers.details;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.SupposeUiThread;
import org.androidannotations.annotations.UiThread;

import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;

@EBean(scope = EBean.Scope.Singleton)
public class SubscriberDetailManager
{
    @Bean public EventBus bus;
    @Bean public IxdaDorClient client;
    @Bean public ErrorManager errorManager;
    @Bean public LoginManager loginManager;

    public boolean loading;
    public SubscriberDetail subscriberDetail;

    public void load()
    {
        if(loading)
            return;

        loading = true;
        startInBkg();
    }

    @Background
    public void startInBkg()
    {
        client.getSubscriberDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);
    }

    @UiThread
    public void onSuccess(SubscriberDetail subscriberDetail)
    {
        // A result that arrives after the flag was already cleared is dropped.
        if(!loading)
            return;

        this.loading = false;
        this.subscriberDetail = subscriberDetail;
        loginManager.saveRoles(subscriberDetail.getRoles());
        notifyChanged();
    }

    @UiThread
    public void onError(Throwable t)
    {
        // The previous subscriberDetail is kept, so hasDetails can stay true after a failed
        // refresh.
        errorManager.onError(this, t);
        this.loading = false;
        notifyChanged();
    }

    public boolean hasDetails()
    {
        return subscriberDetail != null;
    }

    @SupposeUiThread
    public void notifyChanged()
    {
        bus.post(new Changed());
    }

    public static class Changed
    {

    }

    /**
     * Sets the details directly, posting no Changed event and leaving loginManager untouched.
     */
    public void setSubscriberDetail(SubscriberDetail subscriberDetail) {
        this.subscriberDetail = subscriberDetail;
    }
}
