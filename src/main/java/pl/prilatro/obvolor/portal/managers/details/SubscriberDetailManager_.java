/*
 * Singleton wiring for SubscriberDetailManager that runs startInBkg on a background executor,
 * posts onSuccess and onError to the main thread and checks that notifyChanged is called there.
 * getInstance_ builds the single instance on first use with the application context, and init_
 * takes each dependency from that type's own shared instance.
 */
package pl.prilatro.obvolor.portal.managers.details;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.draribex.foapp.domain.model.SubscriberDetail;
import pl.prilatro.obvolor.portal.managers.ErrorManager_;
import pl.prilatro.obvolor.portal.managers.LoginManager_;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class SubscriberDetailManager_
    extends SubscriberDetailManager
{
    public Context context_;

    public Object rootFragment_;

    public static SubscriberDetailManager_ instance_;

    public SubscriberDetailManager_(Context context) {
        context_ = context;
    }

    public SubscriberDetailManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SubscriberDetailManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is swapped out during construction and put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SubscriberDetailManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public final void init_() {
        bus = EventBus_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
        loginManager = LoginManager_.getInstance_(context_);
    }

    @Override
    public void notifyChanged() {
        // Throws when called off the main thread; onSuccess and onError pass this check because
        // they are posted to the main thread first.
        BackgroundExecutor.checkUiThread();
        super.notifyChanged();
    }

    @Override
    public void onError(final Throwable t) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SubscriberDetailManager_.super.onError(t);
            }
        }, 0L);
    }

    @Override
    public void onSuccess(final SubscriberDetail subscriberDetail) {
        // Posted with no delay, so the loading flag and the stored result are updated on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SubscriberDetailManager_.super.onSuccess(subscriberDetail);
            }
        }, 0L);
    }

    @Override
    public void startInBkg() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SubscriberDetailManager_.super.startInBkg();
                } catch (Throwable e) {
                    // Failures while starting the request go to the default uncaught-exception
                    // handler rather than to onError.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
