/*
 * Keeps the attached view and a CompositeDisposable for one presenter. attach sets both,
 * bindToLifecycle collects subscriptions, and detach disposes them and drops the view.
 */
package pl.prilatro.obvolor.portal.ui;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<UI> implements Presenter<UI> {

    public UI view;
    public CompositeDisposable subscriptionList;

    @Override
    public void attach(UI view) {
        this.view = view;
        // Each attach gets a new container, because a disposed CompositeDisposable disposes
        // anything added to it later.
        subscriptionList = new CompositeDisposable();
    }

    @Override
    public void detach() {
        subscriptionList.dispose();
        view = null;
    }

    public void bindToLifecycle(Disposable disposable) {
        subscriptionList.add(disposable);
    }
}
