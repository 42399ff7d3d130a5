/*
 * Subclass that supplies SettingsItemProvider's collaborators and puts its threading annotations
 * into effect. loadBkg is handed to BackgroundExecutor, while notifyContentChanged and onError are
 * posted to the UI thread before the parent's code runs. One instance is shared, and it is created
 * on the first getInstance_ call.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.prilatro.obvolor.portal.models.SettingsItem;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_;
import pl.prilatro.obvolor.portal.utils.EventBus_;

public final class SettingsItemProvider_
        extends SettingsItemProvider {

    public Context context_;
    public Object rootFragment_;

    public SettingsItemProvider_(Context context) {
        context_ = context;
    }

    public SettingsItemProvider_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Creates the instance once and returns it on every later call. The application context is
     * used so the shared object does not keep the caller's context alive.
     */
    public static SettingsItemProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view-change notifier is installed while init_ runs, and the previous one is
            // restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SettingsItemProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    public static SettingsItemProvider_ instance_;

    public final void init_() {
        bus = EventBus_.getInstance_(context_);
        client = IxdaDorClient_.getInstance_(context_);
        errorManager = ErrorManager_.getInstance_(context_);
    }

    @Override
    public void loadBkg() {
        // Returns immediately, and the parent's loadBkg runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    SettingsItemProvider_.super.loadBkg();
                } catch (Throwable e) {
                    // Anything thrown while subscribing is passed to the default uncaught
                    // exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void notifyContentChanged(final List<SettingsItem> items) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsItemProvider_.super.notifyContentChanged(items);
            }
        }, 0);
    }

    @Override
    public void onError(final Throwable error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SettingsItemProvider_.super.onError(error);
            }
        }, 0);
    }

}
